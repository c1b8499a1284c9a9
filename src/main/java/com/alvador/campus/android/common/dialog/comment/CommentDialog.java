/*
 * Bottom dialog for writing a comment on a dynamic post or a reply to a comment, with optional
 * anonymity, mentions and one picture. The caller sets a listener and calls setTarget before
 * showing; setTarget fills a reused C2sAddComment and resets the draft when the reply target
 * changes. Send runs trySubmit, then uploadImagesAndSubmit, then submitComment, which posts
 * through DynamicRequests and hands a locally built comment bean to the listener. The draft is
 * reset when the request finishes. Mentions sit in the text as QuoteUserSpan ranges that a single
 * backspace removes whole.
 */
package com.alvador.campus.android.common.dialog.comment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.comment.CommentFileBean;
import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean;
import com.alvador.campus.android.bean.bean.comment.QuoteUserBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.bean.c2s.C2sAddComment;
import com.alvador.campus.android.bean.s2c.S2cSubmitComment;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.common.adapter.CommentInoutImageListAdapter;
import com.alvador.campus.android.common.preview.PicturePreviewActivity;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.HorizontalLayoutUtils;
import com.alvador.campus.android.utils.picture.PictureHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.base.core.lib.common.CommentInputDrawables;
import app.common.IdRes;
import app.common.CommonLayouts;
import app.common.ThemeRes;
import app.dynamic.api.DynamicRequests;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.text.mention.MentionText;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.launch.ImageCompressor;
import app.url.UrlConstants;
import app.net.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复或评论对话框，type=0评论动态，type=1评论评论，type=2回复评论回复
 */
public class CommentDialog extends Dialog {
	/**
	 * Receives the locally built comment: a CommentFirstNodeBean at position 0 for a dynamic
	 * comment, otherwise a CommentSecondNodeBean at the stored reply position.
	 */
	public interface CommentListener {
		void onCommentAdded(Object data, int position);
	}

	private final DynamicInfoBean dynamicInfo;
	private Activity activity;
	private CommentEditText editText;
	private ImageView pictureButton;
	private ImageView ruleButton;
	private LinearLayout anonymousLayout;
	private ImageView anonymousIcon;
	private TextView sendButton;
	private boolean anonymous;
	private CommentListener listener;

	/**
	 * Created by setTarget and reused across sends; submitComment reads it, so setTarget must have
	 * run before anything is sent.
	 */
	private C2sAddComment request;
	private UserBean replyUser;
	private int replyPosition;//子评论的位置（在评论下的回复中的位置）

	private RecyclerView recyclerView;
	private CommentInoutImageListAdapter imageAdapter;

	public CommentDialog(@NonNull Activity activity, DynamicInfoBean dynamicInfo) {
		super(activity, ThemeRes.themeLoading);
		this.activity = activity;
		this.dynamicInfo = dynamicInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CommonLayouts.COMMENT_DIALOG);

		setCanceledOnTouchOutside(true);

		editText = findViewById(IdRes.EDIT_TEXT);
		editText.requestFocus();

		pictureButton = findViewById(IdRes.PICTURE_BUTTON);
		ruleButton = findViewById(IdRes.RULE_BUTTON);
		anonymousLayout = findViewById(IdRes.ANONYMOUS_LAYOUT);
		anonymousIcon = findViewById(IdRes.ANONYMOUS_ICON);
		sendButton = findViewById(IdRes.SEND_BUTTON);

		// The handlers bound here use imageAdapter, which initViews creates later in the same
		// onCreate, before any click can reach them.
		bindListeners();
		setupWindow();

		initViews();
	}

	/**
	 * 初始化图片列表
	 */
	private void initViews() {

		recyclerView = findViewById(IdRes.RECYCLER_VIEW);
		imageAdapter = new CommentInoutImageListAdapter(new ArrayList<>());
		imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// A delete tap removes the image at that layout position from the adapter's data.
				adapter.remove(position);
			}
		});
		imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The preview opens at the tapped image and receives the whole path list.
				PicturePreviewActivity.start(activity, position, adapter.getData());
			}
		});
		recyclerView.setLayoutManager(HorizontalLayoutUtils.horizontalLayoutManager(getContext()));
		recyclerView.setAdapter(imageAdapter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// editText is null until onCreate has found the views, so earlier focus changes do
		// nothing.
		if (editText != null) {
			showKeyboard();
		}
	}

	private void bindListeners() {
		anonymousLayout.setOnClickListener(view -> onAnonymousClick(view));

		ClickUtils.setClickListener(pictureButton, view -> onPictureClick(view));
		ClickUtils.setClickListener(ruleButton, view -> onRuleClick(view));
		ClickUtils.setClickListener(sendButton, view -> onSendClick(view));

		editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// On backspace, if the character just left of the caret belongs to a mention span,
				// the whole span range is deleted and the key is consumed. Example: with a span
				// over 3..8 and the caret at 8, getSpans(7, 8) finds it and characters 3 to 7 go
				// at once.
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
					int selectionStart = editText.getSelectionStart();
					// At position 0 nothing lies to the left, so the default delete handling runs.
					if (selectionStart > 0) {
						Editable editable = editText.getText();
						QuoteUserSpan[] spans = editable.getSpans(selectionStart - 1, selectionStart, QuoteUserSpan.class);
						if (spans.length > 0) {
							editable.delete(editable.getSpanStart(spans[0]), editable.getSpanEnd(spans[0]));
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	private void onAnonymousClick(View view) {
		toggleAnonymous();
	}

	private void onPictureClick(View view) {
		confirmAndPickPictures();
	}

	private void onRuleClick(View view) {
		openRules();
	}

	private void onSendClick(View view) {
		trySubmit();
	}

	/**
	 * 重置评论
	 */
	private void reset() {
		// -1 marks that no reply position is set until setTarget provides one.
		replyPosition = -1;
		anonymous = false;
		atUsers.clear();
		replyUser = null;
		// The view part runs only after onCreate, when editText and imageAdapter exist; before
		// that only the fields are cleared.
		if (editText != null) {
			editText.setText("");
			updateAnonymousIcon();
			imageAdapter.getData().clear();
			imageAdapter.notifyDataSetChanged();
		}
	}

	public void setTarget(int targetType, UserBean replyUser, String bizId, int position) {
		// Compares by reference. A different reply target object discards the draft, while the
		// same object, or null twice, keeps the typed text, images and anonymity.
		if (this.replyUser != replyUser) {
			reset();
			this.replyUser = replyUser;
		}

		if (request == null) {
			request = new C2sAddComment();
		}

		request.setBizId(bizId);
		this.replyPosition = position;
		// 评论
		if (targetType == 0) {
			request.setBizType("DYNAMIC");
		} else {
			//回复评论
			request.setBizType("COMMENT");
		}
		// 评论级别：1-一级评论，2-二级评论
		request.setCommentLevel(targetType == 0 || targetType == 1 ? 1 : 2);
	}

	private void setupWindow() {
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Full width, content height and bottom gravity make the dialog an input bar along the
		// screen's lower edge; SOFT_INPUT_STATE_VISIBLE asks for the keyboard when it appears.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

		setCancelable(true);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * 根据匿名状态更新图标
	 */
	private void updateAnonymousIcon() {
		if (anonymous) {
			anonymousIcon.setImageResource(CommentInputDrawables.ANONYMOUS_CHECKED);
		} else {
			anonymousIcon.setImageResource(CommentInputDrawables.ANONYMOUS_UNCHECKED);
		}
	}

	private void showKeyboard() {
		if (editText != null) {
			editText.requestFocus();
			// Focus is requested first, and the soft input is shown 100 ms later through the
			// view's message queue.
			editText.postDelayed(new Runnable() {
				@Override
				public void run() {
					DensityUtils.showSoftInput(activity, editText);
				}
			}, 100);
		}
	}

	private void trySubmit() {
		// Whitespace-only text with no image counts as empty and sends nothing; an image alone is
		// enough to send.
		if (TextUtils.isEmpty(editText.getText().toString().trim()) && imageAdapter.getItemCount() == 0) {
			return;
		}
		// The dialog closes before sending, and without a listener nothing is sent at all.
		dismiss();
		if (listener != null) {
			uploadImagesAndSubmit();
		}
	}

	private void confirmAndPickPictures() {
		// When images are present, the user must confirm replacing them; cancel keeps the list,
		// and confirm opens the picker, whose result replaces it.
		if (imageAdapter.getItemCount() > 0) {
			MessageDialog.showTwoButtons(activity, null, "是否清空当前图片并重新添加",
					"取消", null, "确定", new BaseDialog.DialogCallback() {
						@Override
						public void onResult(BaseDialog dialog) {
							pickPictures();
						}
					});
		} else {
			pickPictures();
		}
	}

	private void openRules() {
		// 以请求码打开网页页面
		RouteNavigator.getInstance().builderFor(activity)
				.putString("url", getRulesUrl())
				.navigateForResult("/webview/web_view/2", 65537);
	}

	private void pickPictures() {
		//一个的图片
		PictureHelper.selectMultiple(activity, 1, new OnResultCallbackListener<LocalMedia>() {
			@Override
			public void onResult(ArrayList<LocalMedia> result) {
				if (result != null && !result.isEmpty()) {
					List<String> files = new ArrayList<>(1);
					for (LocalMedia file : result) {
						files.add(PictureHelper.getDisplayPath(file));
					}
					imageAdapter.setNewData(files);
				}
			}

			@Override
			public void onCancel() {

			}
		});
	}

	private void uploadImagesAndSubmit() {
		// Without images the reused request's file id list is set to null, so ids from a previous
		// send are not resent, and the comment goes out at once.
		List<String> humanPaths = imageAdapter.getData();
		if (humanPaths == null || humanPaths.isEmpty()) {
			request.setFileIdList(null);
			submitComment();
			return;
		}

		// Otherwise the paths go to ImageCompressor, and the ids returned in its callback become
		// the file id list; a null or empty id list means submitComment is never called.
		ImageCompressor.compressImages(humanPaths, "DYNAMIC", false,
				new ImageCompressor.ListCallback() {
					@Override
					public void onResult(List<String> uids) {
						if (uids != null && !uids.isEmpty()) {
							request.setFileIdList(uids);
							submitComment();
						}
					}
				});
	}

	private void toggleAnonymous() {
		anonymous = !anonymous;
		updateAnonymousIcon();
	}

	//艾特用户列表
	private List<QuoteUserBean> atUsers = new ArrayList<>();
	private StringBuilder textBuilder = new StringBuilder();

	/**
	 * 发送评论
	 */
	private void submitComment() {
		// Cleared first so mentions from an earlier send do not carry over.
		atUsers.clear();

		//提取艾特的内容
		String content = MentionText.extractMentionText(editText, atUsers);
		request.setContent(content);

		// Only each mention's encUserNo is sent to the server.
		List<C2sAddComment.AtUser> atUserList = new ArrayList<>(atUsers.size());
		for (QuoteUserBean bean : atUsers) {
			C2sAddComment.AtUser atUser = new C2sAddComment.AtUser();
			atUser.setEncUserNo(bean.getEncUserNo());
			atUserList.add(atUser);
		}
		request.setAtUserList(atUserList);

		//是否匿名评论/回复
		request.setAnonymous(anonymous);

		//图片文件
		final List<CommentFileBean> fileInfos = new ArrayList<>();
		// The local bean uses the first adapter path as both its file URL and its thumbnail URL,
		// since the picker allows one picture.
		List<String> files = imageAdapter.getData();
		if (files != null && !files.isEmpty()) {
			CommentFileBean bean = new CommentFileBean();
			bean.setFileUrl(files.get(0));
			bean.setThumbnailUrl(files.get(0));
			fileInfos.add(bean);
		}

		DynamicRequests.addComment(request, new ResultCallback<CommonResponseData<S2cSubmitComment>, S2cSubmitComment>() {
			@Override
			protected void onResult(S2cSubmitComment result) {
				//评论动态
				if ("DYNAMIC".equals(request.getBizType())) {
					CommentFirstNodeBean commentIBean = new CommentFirstNodeBean();
					commentIBean.setCommentId(result.getCommentId());
					commentIBean.setCommentTime("刚刚");
					commentIBean.setContent(request.getContent());
					commentIBean.setFileInfoList(fileInfos);
					commentIBean.setWriteUser(CommentDialog.this.buildUserBean(request.getAnonymous()));
					if (CommentDialog.this.dynamicInfo != null
							&& CommentDialog.this.dynamicInfo.getUserInfo() != null) {
						// Sets whether the current user wrote the dynamic post, and only when the
						// post's author is known.
						commentIBean.setDynamicWriter(UserSession.isCurrentUser(CommentDialog.this.dynamicInfo.getUserInfo().getEncUserNo()));
					}

					//添加艾特列表
					List<QuoteUserBean> tempList = new ArrayList();
					tempList.addAll(atUsers);
					commentIBean.setAtUserList(tempList);

					if (listener != null) {
						listener.onCommentAdded(commentIBean, 0);
					}
				} else {
					//评论评论的回复
					CommentSecondNodeBean commentIIBean = new CommentSecondNodeBean();
					commentIIBean.setSubCommentId(result.getCommentId());
					commentIIBean.setCommentTime("刚刚");
					commentIIBean.setContent(request.getContent());
					commentIIBean.setFileInfoList(fileInfos);

					List<QuoteUserBean> tempList = new ArrayList();
					tempList.addAll(atUsers);
					commentIIBean.setAtUserList(tempList);

					//这里要设置UserBean基本的匿名信息或非匿名信息
					UserBean writeUser = CommentDialog.this.buildUserBean(request.getAnonymous());
					if (replyUser != null) {
						commentIIBean.setReplyUser(replyUser);
					}
					commentIIBean.setWriteUser(writeUser);
					if (CommentDialog.this.dynamicInfo != null
							&& CommentDialog.this.dynamicInfo.getUserInfo() != null) {
						commentIIBean.setWriter(UserSession.isCurrentUser(CommentDialog.this.dynamicInfo.getUserInfo().getEncUserNo()));
					}
					if (listener != null) {
						listener.onCommentAdded(commentIIBean, replyPosition);
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The draft and atUsers are cleared in onFinish, after the result has been
				// handled.
				reset();
			}
		});
	}

	/**
	 * 构建基础的UserBean
	 */
	private UserBean buildUserBean(boolean anonymous) {
		// Always sets encUserNo. It then adds either the anonymous nickname, avatar id and
		// background color, or the real nickname and avatar URLs, depending on the flag.
		S2cUserInfo userInfo = UserSession.getUserInfo();
		UserBean user = new UserBean();
		user.setEncUserNo(userInfo.getEncUserNo());
		if (anonymous) {
			user.setAnonymousNickName(userInfo.getAnonymousNickName());
			user.setAnonymousAvatarId(userInfo.getAnonymousAvatarId());
			user.setAnonymousAvatarBgColor(userInfo.getAnonymousAvatarBgColor());
		} else {
			user.setNickName(userInfo.getNickName());
			user.setAvatarUrl(userInfo.getAvatarUrl());
			user.setAvatarThumbnailUrl(userInfo.getAvatarThumbnailUrl());
			user.setAvatarThumbnailUrl(userInfo.getAvatarThumbnailUrl());
		}
		return user;
	}

	public void setListener(CommentListener listener) {
		this.listener = listener;
	}

	private String getRulesUrl() {
		// Starts from chooseUserUrl and adds a schoolId query only for a school post with a
		// non-empty school id; for example, school id 7 appends ?schoolId=7.
		String rulesUrl = UrlConstants.chooseUserUrl;
		if (dynamicInfo != null && dynamicInfo.isSchool()
				&& !TextUtils.isEmpty(dynamicInfo.getSchoolId())) {
			rulesUrl += "?schoolId=";
			rulesUrl += dynamicInfo.getSchoolId();
		}
		return rulesUrl;
	}

	/**
	 * 艾特某人
	 */
	public void insertAtUser(String nickName, String encUserNo) {
		QuoteUserBean quoteUser = new QuoteUserBean(nickName, encUserNo);
		quoteUser.setEncUserNo(encUserNo);

		// 插入艾特某人文本
		int selectionStart = editText.getSelectionStart();
		Editable editable = editText.getText();
		// The mention's display text is covered by one QuoteUserSpan, exclusive at both ends so
		// that text typed next to it stays outside the span, and is then inserted at the caret.
		SpannableString spanText = new SpannableString(quoteUser.showText());
		spanText.setSpan(new QuoteUserSpan(quoteUser), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		editable.insert(selectionStart, spanText);
	}
}
