/*
 * Models a reply under a top-level comment: its id, author, the user replied to, text, time, like
 * count, mentioned users, attached files, and pin, author and like flags. As a BaseChildNode it
 * can sit in a parent node's child list.
 */
package com.alvador.campus.android.bean.bean.comment;

import com.alvador.campus.android.bean.bean.dynamic.UserBean;

import java.util.List;

public class CommentSecondNodeBean extends BaseChildNode {

	private String            subCommentId;
	/**
	 * The reply's author; replyUser holds the user this reply answers, and both stay null until
	 * set.
	 */
	private UserBean          writeUser;
	private boolean           top;
	private boolean           writer;
	private UserBean          replyUser;
	private String            content;
	/**
	 * Not changed by setLike; like state and count are updated through separate setters.
	 */
	private int               likeNum;
	private String            commentTime;
	private List<QuoteUserBean>    atUserList;
	private List<CommentFileBean>    fileInfoList;
	/**
	 * Kept apart from isLike; this flag and writer are stored only, never derived here.
	 */
	private boolean           writerLike;
	private boolean           isLike;

	public List<QuoteUserBean> getAtUserList() {

		return atUserList;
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

	public UserBean getReplyUser() {

		return replyUser;
	}

	public String getSubCommentId() {

		return subCommentId;
	}

	public UserBean getWriteUser() {

		return writeUser;
	}

	/**
	 * Returns false when no author is set; otherwise it delegates to the author's own anonymity
	 * flag.
	 */
	public boolean isAnonymous() {

		return writeUser!=null&&writeUser.isAnonymous();
	}

	public boolean isLike() {

		return isLike;
	}

	public boolean isTop() {

		return top;
	}

	public boolean isWriter() {

		return writer;
	}

	public boolean isWriterLike() {

		return writerLike;
	}

	public void setAtUserList(List<QuoteUserBean> atUserList) {

		this.atUserList = atUserList;
	}

	public void setCommentTime(String commentTime) {

		this.commentTime = commentTime;
	}

	public void setContent(String content) {

		this.content = content;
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

	public void setReplyUser(UserBean replyUser) {

		this.replyUser = replyUser;
	}

	public void setSubCommentId(String subCommentId) {

		this.subCommentId = subCommentId;
	}

	public void setTop(boolean top) {

		this.top = top;
	}

	public void setWriteUser(UserBean writeUser) {

		this.writeUser = writeUser;
	}

	public void setWriter(boolean writer) {

		this.writer = writer;
	}

	public void setWriterLike(boolean writerLike) {

		this.writerLike = writerLike;
	}
}
