/*
 * Models a top-level comment: its author, text, time, like and reply counts, pin and
 * author-related flags, mentioned users, attached files, and its list of replies. Extending
 * BaseParentNode gives it expand and paging state plus a generic child list. That inherited child
 * list and subCommentList are separate lists; nothing in this class copies between them or keeps
 * them in step.
 */
package com.alvador.campus.android.bean.bean.comment;

import com.alvador.campus.android.bean.bean.dynamic.UserBean;

import java.util.List;

public class CommentFirstNodeBean extends BaseParentNode {

	private UserBean writeUser;
	private String commentId;
	private boolean dynamicWriter;
	/**
	 * Stored as given; it is not derived from subCommentList, so the two can differ when only part
	 * of the replies is loaded.
	 */
	private int subNum;
	private boolean top;
	private boolean dynamicWriterLike;
	/**
	 * setLike changes only the flag; this count moves only through setLikeNum, so toggling a like
	 * needs both calls.
	 */
	private int likeNum;
	private boolean isLike;
	private String content;
	private String commentTime;
	/**
	 * Mentioned users; see QuoteUserBean for the two text forms each one produces.
	 */
	private List<QuoteUserBean> atUserList;
	private List<CommentFileBean> fileInfoList;
	private List<CommentSecondNodeBean> subCommentList;

	public List<QuoteUserBean> getAtUserList() {

		return atUserList;
	}

	public String getCommentId() {

		return commentId;
	}

	public String getCommentTime() {

		return commentTime;
	}

	public String getContent() {

		return content;
	}

	public List<CommentFileBean> getFileInfoList() {

		return fileInfoList;
	}

	public int getLikeNum() {

		return likeNum;
	}

	public List<CommentSecondNodeBean> getSubCommentList() {

		return subCommentList;
	}

	public int getSubNum() {

		return subNum;
	}

	/**
	 * Returns false when no author is set, instead of throwing; otherwise it asks the author
	 * object.
	 */
	public boolean isAnonymous() {

		return writeUser != null && writeUser.isAnonymous();
	}

	public UserBean getWriteUser() {

		return writeUser;
	}

	public boolean isDynamicWriter() {

		return dynamicWriter;
	}

	public boolean isDynamicWriterLike() {

		return dynamicWriterLike;
	}

	public boolean isLike() {

		return isLike;
	}

	public boolean isTop() {

		return top;
	}

	public void setAtUserList(List<QuoteUserBean> atUserList) {

		this.atUserList = atUserList;
	}

	public void setCommentId(String commentId) {

		this.commentId = commentId;
	}

	public void setCommentTime(String commentTime) {

		this.commentTime = commentTime;
	}

	public void setContent(String content) {

		this.content = content;
	}

	public void setDynamicWriter(boolean dynamicWriter) {

		this.dynamicWriter = dynamicWriter;
	}

	public void setDynamicWriterLike(boolean dynamicWriterLike) {

		this.dynamicWriterLike = dynamicWriterLike;
	}

	public void setFileInfoList(List<CommentFileBean> fileInfoList) {

		this.fileInfoList = fileInfoList;
	}

	public void setLike(boolean like) {

		isLike = like;
	}

	public void setLikeNum(int likeNum) {

		this.likeNum = likeNum;
	}

	public void setSubCommentList(List<CommentSecondNodeBean> subCommentList) {

		// Stores the list as given; the inherited child list is left unchanged.
		this.subCommentList = subCommentList;
	}

	public void setSubNum(int subNum) {

		this.subNum = subNum;
	}

	public void setTop(boolean top) {

		this.top = top;
	}

	public void setWriteUser(UserBean writeUser) {

		this.writeUser = writeUser;
	}
}
