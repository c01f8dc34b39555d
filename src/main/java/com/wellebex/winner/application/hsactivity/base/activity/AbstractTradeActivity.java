/*
 * Base activity that wraps every trade screen in a shared frame with a title bar and a content
 * area. onCreate first checks login: if the screen needs it and no session exists, it opens the
 * login screen with its own intent, so login can come back here, and finishes itself. Otherwise it
 * inflates the frame, lets the subclass build its content, then sets the title. Both
 * setContentView overrides place content inside the frame, so they work only after the frame
 * exists. It also provides a lazily created progress dialog, toasts and warning dialog 3.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;

/**
 * 交易界面的基类：标题栏、进度框与提示。未登录时先打开登录界面，登录后再回到本界面。
 * 子类在 onWellebexCreate 中建立界面。
 */
public abstract class AbstractTradeActivity extends Activity {

	/** 屏幕宽度（像素） */
	public static int screenWidth;

	protected TextView titleText;
	protected View titleRightView;
	/** onCreateDialog(3) 显示的警示内容 */
	public String WaringDialogMessage;
	public MySoftKeyBoard softKeyboard;
	private ViewGroup contentFrame;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static and overwritten by each new screen, so it holds the width seen by the most
		// recently created one.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		if (needsLogin() && !AppContext.getInstance().getTradeManager().isLoggedIn()) {
			Intent login = new Intent(this, LoginActivity.class);
			login.putExtra(LoginActivity.EXTRA_NEXT, getIntent());
			startActivity(login);
			finish();
			// Returning here skips the frame, so none of the view fields are set on this path.
			return;
		}
		// Calls the parent version directly because the override below needs contentFrame, which
		// does not exist yet.
		super.setContentView(R.layout.trade_frame);
		titleText = (TextView) findViewById(R.id.title_text);
		titleRightView = findViewById(R.id.title_right);
		contentFrame = (ViewGroup) findViewById(R.id.content_frame);
		// Runs before the title is set, so an overriding getCustomeTitle can use anything set up
		// here.
		onWellebexCreate(savedInstanceState);
		titleText.setText(getCustomeTitle());
	}

	/** 界面的建立，代替 onCreate */
	public void onWellebexCreate(Bundle savedInstanceState) {
	}

	/** 本界面是否需要先登录 */
	protected boolean needsLogin() {
		return true;
	}

	/** 标题：打开时给的 title，否则为功能表中的标题 */
	public CharSequence getCustomeTitle() {
		String title = getIntent().getStringExtra("title");
		// The menu title is an empty string when the function id is unknown or null.
		return title != null ? title : AppContext.getInstance().getMenuManager().getTitle(getActivityId());
	}

	/** 打开本界面的功能号 */
	protected String getActivityId() {
		String id = getIntent().getStringExtra("activity_id");
		// Falls back to the first menu entry whose activity class equals this class's full name;
		// this may be null.
		return id != null ? id : AppContext.getInstance().getMenuManager().findFunctionId(getClass().getName());
	}

	public AppContext getWinnerApplication() {
		return AppContext.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Old content is removed so each call replaces the layout instead of stacking a new one.
		contentFrame.removeAllViews();
		getLayoutInflater().inflate(layoutResID, contentFrame);
	}

	@Override
	public void setContentView(View view) {
		contentFrame.removeAllViews();
		contentFrame.addView(view);
	}

	public void showProgressDialog() {
		// Created once and reused. Users cannot cancel it, so every show needs a matching
		// dismissProgressDialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍候...");
			progressDialog.setCancelable(false);
		}
		// Showing a dialog from a finishing activity can fail with a window error, so the show is
		// skipped then.
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework keeps the dialog built here for later shows, which is why onPrepareDialog
		// must reset the message.
		if (id == 3) {
			return new AlertDialog.Builder(this).setTitle(R.string.dialog_title_waring_defalut)
					.setMessage(WaringDialogMessage).setPositiveButton("确定", null).create();
		}
		return super.onCreateDialog(id);
	}

	/** 再次显示警示框时换上当前的 WaringDialogMessage */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 3) {
			((AlertDialog) dialog).setMessage(WaringDialogMessage);
		}
	}
}
