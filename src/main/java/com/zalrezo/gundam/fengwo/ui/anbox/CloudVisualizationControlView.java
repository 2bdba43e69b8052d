/*
 * A floating, draggable control panel: a float icon toggles a panel of action buttons, and a run
 * view and an optional guide view are stacked in an inflated LinearLayout. Taps either post
 * CloudHookEvent messages on the default EventBus or send JSON commands through the shared
 * OkHttpWebSocketManager, wrapped by WebSocketHelper. Dragging rewrites the margins of one shared
 * RelativeLayout.LayoutParams, using a screen size that is cached and refreshed on each icon
 * press. Attaching registers for bus events and locks the back button for five seconds. Detaching
 * unregisters and cancels that lock.
 */
package com.zalrezo.gundam.fengwo.ui.anbox;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.YDLCommandXYBRequestInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.OkHttpWebSocketManager;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.WebSocketHelper;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlGuiView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlRunView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLUseInstructionsDialog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.ScreenUtil;
import com.beltato.core.utils.jsons.JsonUtil;

import de.greenrobot.event.EventBus;

/*
 * 云端可视化悬浮控制视图（可拖动的悬浮图标及操作面板）
 */
public class CloudVisualizationControlView extends RelativeLayout {
	private ImageView comLoginBtn;
	private LinearLayout rootlayout;
	private ImageView floatIcon;
	private ImageView viewInstrotructionBtn;
	private ImageView backBtn;
	private TextView shotImg,scriptList;
	/**
	 * Built once by setTime and reused, and cleared on detach so a later attach builds a new one.
	 */
	private CountDownTimer timer;
	private Button startBtn,stopBtn,searchBtn,downBtn;
	private View closeActivity;
	private View handleHolderView;
	/**
	 * Holds the last value given to setCompleteClickable; onTouchEvent moves the container only
	 * while it is true.
	 */
	private boolean isClick;
	/**
	 * Only created while the stored show count is below two, and nulled when removed by
	 * CloudVisualizationHideGuiEvent, so every use checks for null.
	 */
	private YDLCloudVisualizationControlGuiView controlGuiView;
	private YDLCloudVisualizationControlRunView controlRunView;
	/**
	 * Holds all four margins of the drag position; updateLayout and showControlRunView replace it
	 * with a fresh instance.
	 */
	private RelativeLayout.LayoutParams mainLayoutParam;

	/**
	 * initView must run before initListener, because initListener sets listeners on the buttons
	 * that initView looks up.
	 */
	public CloudVisualizationControlView(Context context) {
		super(context);
		initView();
		initListener();
		initData();
	}

	public CloudVisualizationControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initListener();
		initData();
	}

	/**
	 * Reads a counter from shared preferences, defaulting to 0; for 0 or 1 the guide view is
	 * appended to rootlayout after the run view. The counter is not changed here.
	 */
	private void initData() {
		boolean showGuiView = false;
		int showTimes = SharepreferenceUtils.getSharedPreferencesToInt("ydl_visualization_know_show_times", 0);
		if (showTimes < 2) {
			showGuiView = true;
		}
		if (showGuiView) {
			controlGuiView = new YDLCloudVisualizationControlGuiView(getContext());
			rootlayout.addView(controlGuiView);
		}
	}

	public void initView() {
		// Inflating with attachToRoot true makes the layout's children findable through this
		// view's findViewById.
		LayoutInflater.from(getContext()).inflate(R.layout.view_cloud_visualization_control_layout_abx, this, true);
		rootlayout = (LinearLayout) findViewById(R.id.ll_root);
		// The run view is always added but starts hidden; showControlRunView and
		// hideControlRunView switch it later.
		controlRunView = new YDLCloudVisualizationControlRunView(getContext(), false);
		rootlayout.addView(controlRunView);
		controlRunView.setVisibility(View.GONE);
		// Fills the screen size before any drag, so margin math never starts from zero width and
		// height.
		setScreenXY();
		mainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(mainLayoutParam);
		floatIcon = (ImageView) findViewById(R.id.iv_vcvcl_floaticon);
		handleHolderView = findViewById(R.id.handleHolderView);
		floatIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleHolderView.setVisibility(handleHolderView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
			}
		});
		scriptList=(TextView)findViewById(R.id.scriptList);
		
		shotImg=(TextView)findViewById(R.id.shotImg);
		shotImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The timeout event is posted before the shot command is sent.
				EventBus.getDefault().post(new CloudHookEvent.onShotTimeoutEvent(true));
				YDLCommandXYBRequestInfo yRequest = new YDLCommandXYBRequestInfo();
				// Unlike the other command buttons, this message is built from a request object
				// and serialized with JsonUtil.
				yRequest.command = "shot";
				String yMsg = JsonUtil.objectToString(yRequest);
				OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(yMsg));
			}
		});
		
		scriptList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon tag is "run" after showControlRunView and "normal" after
				// hideControlRunView. A null tag, before either call, takes the else branch,
				// because "run".equals(null) is false.
				String tag = (String) floatIcon.getTag();
				if ("run".equals(tag)) {
					EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(1));
				}else {
					EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationShowScriptEvent());
				}
			}
		});
		
		closeActivity=findViewById(R.id.closeActivity);
		closeActivity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close only works when the view's context is that activity itself; any other
				// context makes the tap do nothing.
				if(v.getContext() instanceof YDLCloudVisualizationTTYActivity){
					((YDLCloudVisualizationTTYActivity)v.getContext()).closeVideoHandle();
				}
			}
		});
		
		backBtn = (ImageView) findViewById(R.id.vcvcl_back_btn);
		comLoginBtn = (ImageView) findViewById(R.id.vcvcl_com_login_btn);
		viewInstrotructionBtn = (ImageView) findViewById(R.id.vcvcl_use_instrotructiong_iv);
		searchBtn = (Button) findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a fixed, prebuilt command string wrapped by WebSocketHelper; stop, start
				// and down below work the same way.
				String msgJson = "{\"command\":\"search\",\"data\":\"\",\"time\":1496655512742}";
				OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(msgJson));
			}
		});
		stopBtn = (Button) findViewById(R.id.stopBtn);
		stopBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String msgJson = "{\"command\":\"stop\",\"data\":\"\",\"time\":1496655512742}";
				OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(msgJson));
			}
		});
		startBtn = (Button) findViewById(R.id.startBtn);
		startBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String msgData ="{\"command\":\"start\",\"time\":1496655512742,\"script\":{\"EncryptKey\":\"YOUR_ENCRYPT_KEY\",\"ScriptVersion\":\"1.0.0\",\"OnlyID\":\"ddd0fe38-44b6-498d-bec6-659a9b6342dc\",\"ScriptPath\":\"http://res.scripts.example/fee-nests/63a8924222a8668c80d570127740add7_110591.zip\",\"ScriptName\":\"hyrz3.67\",\"ScriptID\":110591,\"ScriptAuthor\":0,\"TopicId\":0,\"StarLevel\":0,\"Status\":0,\"IsVip\":0,\"IsRunLast\":0,\"IsEncrypt\":1,\"ScriptSetting\":\"\"}}";
				OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(msgData));
			}
		});
		downBtn = (Button) findViewById(R.id.downBtn);
		downBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String msgData ="{\"command\":\"down\",\"time\":1496655512742,\"script\":{\"EncryptKey\":\"YOUR_ENCRYPT_KEY\",\"ScriptVersion\":\"1.0.0\",\"OnlyID\":\"ddd0fe38-44b6-498d-bec6-659a9b6342dc\",\"ScriptPath\":\"http://res.scripts.example/fee-nests/63a8924222a8668c80d570127740add7_110591.zip\",\"ScriptName\":\"hyrz3.67\",\"ScriptID\":110591,\"ScriptAuthor\":0,\"TopicId\":0,\"StarLevel\":0,\"Status\":0,\"IsVip\":0,\"IsRunLast\":0,\"IsEncrypt\":1,\"ScriptSetting\":\"\"}}";
				OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(msgData));	
			}
		});
	}

	private void initListener() {
		// Setting a listener, even an empty one, makes the container clickable, so
		// super.onTouchEvent in onTouchEvent reports its touches as handled.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backEvent();
			}
		});
		comLoginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				comLoginEvent();
			}
		});
		viewInstrotructionBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewInstrotructionEvent();
			}
		});
		initFloatIconTouchListener();
	}
	
	/**
	 * Raw screen coordinates of the last float icon press; onTouchEvent's ACTION_UP compares
	 * against them to tell a tap from a drag.
	 */
	float downX, downY;
	
	private void initFloatIconTouchListener() {
		// Returning true for every action lets the icon consume its whole gesture itself.
		floatIcon.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Resets the accumulated travel and move flag for the new gesture. It also
					// refreshes the screen size so a rotation since the last press is picked up.
					tx = 0;
					ty = 0;
					isMove = false;
					startTime = System.currentTimeMillis();
					setScreenXY();
					mLastX = event.getRawX();
					mLastY = event.getRawY();
					downX = event.getRawX();
					downY = event.getRawY();
					break;
				case MotionEvent.ACTION_UP:
					endTime = System.currentTimeMillis();
					// A tap means the travel threshold was never crossed and the press lasted
					// under 200 ms. A 150 ms press with little travel toggles the panel, while a
					// 300 ms press falls to the clamping branch.
					if (!isMove && (endTime - startTime) < 200) {
						if (controlGuiView != null && controlGuiView.getVisibility() == View.VISIBLE) {
							controlGuiView.setVisibility(View.GONE);
						}
						String tag = (String) floatIcon.getTag();
						if ("run".equals(tag)) {
							EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideRunEvent());
						}
						if (handleHolderView != null) {
							int hideStatus = handleHolderView.getVisibility();
							if (hideStatus == View.VISIBLE) {
								handleHolderView.setVisibility(View.GONE);
							} else {
								handleHolderView.setVisibility(View.VISIBLE);
								// When opening the panel, shift the view left if needed so the
								// wider panel fits on screen.
								updateLayout();
							}
						}
					} else {
						// After a drag, a negative margin pins the view to that edge and sets the
						// opposite margin to the leftover space. For example, a leftMargin of -10
						// becomes 0 and rightMargin becomes screen width minus view width.
						int l = mainLayoutParam.leftMargin;
						int r = mainLayoutParam.rightMargin;
						int t = mainLayoutParam.topMargin;
						int b = mainLayoutParam.bottomMargin;
						if (l < 0) {
							int temp = mScreenWidth - getWidth();
							r = temp;
							l = 0;
						}
						if (r < 0) {
							int temp = mScreenWidth - getWidth();
							l = temp;
							r = 0;
						}
						if (b < 0) {
							int temp = mScreenHeight - getHeight();
							t = temp;
							b = 0;
						}
						if (t < 0) {
							int temp = mScreenHeight - getHeight();
							b = temp;
							t = 0;
						}
						mainLayoutParam.leftMargin = l;
						mainLayoutParam.rightMargin = r;
						mainLayoutParam.bottomMargin = b;
						mainLayoutParam.topMargin = t;
						setLayoutParams(mainLayoutParam);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					float x = event.getRawX();
					float y = event.getRawY();
					float xc=event.getX();
					float yc=event.getY();
					Log.d("jason", "mainLayout location --- 1: " + getLeft() + "  " + getTop() + "   " + getRight() + "   " + getBottom());
					int mx = (int) (event.getRawX() - mLastX);
					int my = (int) (event.getRawY() - mLastY);
					// tx and ty add up the distance from the last anchor on every event, and the
					// anchor stays put until the threshold is crossed. Events 10 px and then 20 px
					// right of the press give tx = 10, then 30, which exceeds 25 and starts the
					// move. tx then stays above 25 until the next press, so every later event
					// moves the view.
					tx += Math.abs(mx);
					ty += Math.abs(my);
					if (tx > 25.0F || ty > 25.0F) { // 移动大于N才让移动
						isMove = true;
						mLastX = event.getRawX();
						mLastY = event.getRawY();
						posX += mx;
						posY += my;
						
						float dx=x-xc;
						float dy=y-yc;
						Log.d("jason", "mainLayout location --- 1: " + posX + "  " + posY);
						// The new position comes from the view's current laid-out position plus
						// this step. Right and bottom margins are set to whatever space is left on
						// screen.
						mainLayoutParam.leftMargin = getLeft() + mx;
						mainLayoutParam.topMargin = getTop() + my;
						mainLayoutParam.rightMargin = mScreenWidth - mainLayoutParam.leftMargin - getWidth();
						mainLayoutParam.bottomMargin = mScreenHeight - mainLayoutParam.topMargin - getHeight();
						setLayoutParams(mainLayoutParam);
						// The cast truncates the anchor to whole pixels.
						mLastX = (int) event.getRawX();
						mLastY = (int) event.getRawY();
					} else {
						isMove = false;
					}
					break;
				}
				return true;
			}
		});
	}

	/**
	 * Keeps a 305 dp panel inside the screen width. With a 1080 px screen, a leftMargin of 900 and
	 * a converted width of 915 px, dwValue is -735, so leftMargin becomes 165. The fresh params
	 * drop the old right and bottom margins.
	 */
	private void updateLayout() {
		int lastRelX = mainLayoutParam.leftMargin;
		int lastRelY = mainLayoutParam.topMargin;
		int screenWidth = ScreenUtil.getCurrentScreenWidth1(getContext());
		int dpWidth = ScreenUtil.dip2px(getContext(), 305.0F);
		int dwValue = screenWidth - lastRelX - dpWidth;
		if (dwValue < 0) {
			lastRelX += dwValue;
		}
		mainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mainLayoutParam.leftMargin = lastRelX;
		mainLayoutParam.topMargin = lastRelY;
		setLayoutParams(mainLayoutParam);
	}

	/** 指导事件 **/
	private void viewInstrotructionEvent() {
		YDLUseInstructionsDialog.showDialog(getContext());
	}

	/** 完成登陆事件 **/
	private void comLoginEvent() {
		EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationControlViewEvent(2));
	}

	/** 返回事件 **/
	private void backEvent() {
		EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationControlViewEvent(1));
	}

	/**
	 * Swaps the finish-login icon, enables or disables the button, and stores the flag that
	 * controls container dragging in onTouchEvent.
	 */
	public void setCompleteClickable(boolean isClick) {
		if (isClick) {
			comLoginBtn.setImageResource(R.drawable.fw_xby_float_finish_login);
		} else {
			comLoginBtn.setImageResource(R.drawable.fw_xby_float_finish_login_disabled);
		}
		comLoginBtn.setClickable(isClick);
		comLoginBtn.setEnabled(isClick);
		this.isClick = isClick;
	}

	private int posX;
	private int posY;
	private float mLastX;
	private float mLastY;
	private boolean isMove;
	private long startTime = 0;
	private long endTime = 0;
	private float tx = 0;
	private float ty = 0;
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isEvent = false;
		if (isClick) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				Log.d("jason", "mainLayout location: " + mainLayoutParam.leftMargin + "  " + mainLayoutParam.topMargin + "   " + mainLayoutParam.rightMargin + "   " + mainLayoutParam.bottomMargin);
				Log.d("jason", "mainLayout Size : "+(mainLayoutParam.bottomMargin - mainLayoutParam.topMargin)+":"+getHeight()+":"+getWidth()+":"+mScreenHeight+":"+mScreenWidth);
				float difX = Math.abs(downX - event.getRawX());
				float difY = Math.abs(downY - event.getRawY());
				// Travel under 2 px from the recorded press counts as no drag; the method returns
				// false without snapping to an edge.
				if (difX < 2 && difY < 2) {
					return isEvent;
				}

				// Clamps posY into the range from 0 to screen height minus view height before it
				// is applied.
				if (posY <= 0) {
					posY = 0;
				} else if (posY > mScreenHeight - getHeight()) {
					posY = mScreenHeight - getHeight();
				}
				// Snaps the view to the nearer side. On a 1080 px screen, posX 600 (at least 540)
				// moves it flush right, while posX 300 moves it to leftMargin 0.
				if (posX >= mScreenWidth / 2) {
					posX = mScreenWidth - getWidth();
					mainLayoutParam.leftMargin = posX;
					mainLayoutParam.topMargin = posY >= 0 ? posY : 0;
					mainLayoutParam.rightMargin = mScreenWidth - mainLayoutParam.leftMargin - getWidth();
					mainLayoutParam.bottomMargin = mScreenHeight - mainLayoutParam.topMargin - getHeight();
					setLayoutParams(mainLayoutParam);
				} else {
					posX = 0;
					mainLayoutParam.leftMargin = posX;
					mainLayoutParam.topMargin = posY >= 0 ? posY : 0;
					mainLayoutParam.rightMargin = mScreenWidth - mainLayoutParam.leftMargin - getWidth();
					mainLayoutParam.bottomMargin = mScreenHeight - mainLayoutParam.topMargin - getHeight();
					setLayoutParams(mainLayoutParam);
				}
				

				Log.d("jason", "mainLayout location --- 2: " + mainLayoutParam.leftMargin + "  " + mainLayoutParam.topMargin + "   " + mainLayoutParam.rightMargin + "   " + mainLayoutParam.bottomMargin);
				break;
			case MotionEvent.ACTION_MOVE:
				float x = event.getRawX();
				float y = event.getRawY();
				// These locals hide the tx and ty fields and measure only the distance from the
				// last anchor. The view therefore moves in steps of more than 25 px.
				float tx = Math.abs(mLastX - x);
				float ty = Math.abs(mLastY - y);
				if (tx > 25.0F || ty > 25.0F) { // 移动大于N才让移动
					if (!isMove) {
						isMove = true;
					}
					int mx = (int) (event.getRawX() - mLastX);
					int my = (int) (event.getRawY() - mLastY);
					mLastX = event.getRawX();
					mLastY = event.getRawY();
					// posX and posY are also shifted by the icon's drag handler. Here the margins
					// come directly from them rather than from getLeft and getTop.
					posX += mx;
					posY += my;
					mainLayoutParam.leftMargin = posX;
					mainLayoutParam.topMargin = posY;
					mainLayoutParam.rightMargin = mScreenWidth - mainLayoutParam.leftMargin - getWidth();
					mainLayoutParam.bottomMargin = mScreenHeight - mainLayoutParam.topMargin - getHeight();
					setLayoutParams(mainLayoutParam);
					mLastX = (int) event.getRawX();
					mLastY = (int) event.getRawY();
				}
				break;
			default:
				break;
			}
			// Reached for every action while isClick is true, including a drag UP that snapped the
			// view.
			isEvent = super.onTouchEvent(event);
		}
		return isEvent;
	}

	/**
	 * Disables the back button until the countdown finishes. Because the timer is built only once,
	 * later calls reuse the first duration until detach clears it; the attach call passes 5000 ms,
	 * which gives a five-second lock.
	 */
	public void setTime(long seconds) {
		if (backBtn != null) {
			backBtn.setEnabled(false);
		}
		if (timer == null) {
			timer = new CountDownTimer(seconds, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					if (backBtn != null) {
						backBtn.setEnabled(true);
					}
				}
			};
		}
		timer.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the register call in onAttachedToWindow, so this view stops receiving bus
		// events once it leaves the window.
		EventBus.getDefault().unregister(this);
		if (timer != null) {
			// Cancelling keeps onFinish from touching the button after detach; nulling it lets the
			// next attach build a fresh timer.
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering lets the bus deliver the onEventMainThread handlers below on the main
		// thread.
		EventBus.getDefault().register(this);
		setTime(5 * 1000);
	}
	
	/**
	 * Caches the display size in pixels that the drag and snap math use as screen bounds.
	 */
	public void setScreenXY(){
		Log.i("jason","setScreenXY");
		mScreenWidth = this.getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = this.getResources().getDisplayMetrics().heightPixels;
	}
	
	public void hideControlRunView() {
		if (controlGuiView != null) {
			controlGuiView.setVisibility(View.GONE);
		}
		if (controlRunView != null) {
			controlRunView.setVisibility(View.GONE);
		}
		if (floatIcon != null) {
			// Setting the tag back to "normal" makes the scriptList button open the script list
			// again instead of stopping a script.
			floatIcon.setTag("normal");
			scriptList.setText("脚本列表");
			scriptList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fw_ygj_float_tool_list_icon, 0, 0);
		}
	}

	public void showControlRunView() {
		if (controlGuiView != null) {
			controlGuiView.setVisibility(View.GONE);
		}
		if (controlRunView != null) {
			controlRunView.setVisibility(View.VISIBLE);
		}
		if (handleHolderView != null) {
			handleHolderView.setVisibility(View.GONE);
		}
		if (floatIcon != null) {
			// The "run" tag switches scriptList to stopping the script, and makes an icon tap post
			// CloudVisualizationHideRunEvent.
			floatIcon.setTag("run");
			scriptList.setText("停止脚本");
			scriptList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fw_ygj_float_stop_tool_icon, 0, 0);
		}
		// Fresh wrap-content params have zero margins, so the view returns to the parent's
		// top-left corner.
		mainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(mainLayoutParam);
	}

	/**
	 * Removes the guide view entirely and nulls the field, so later hide calls skip it.
	 */
	public void onEventMainThread(CloudHookEvent.CloudVisualizationHideGuiEvent event) {
		if (controlGuiView != null) {
			rootlayout.removeView(controlGuiView);
			controlGuiView = null;
		}
	}
	
	/**
	 * Also triggered by the icon's own tap while in the run state, so that tap hides the run view.
	 */
	public void onEventMainThread(CloudHookEvent.CloudVisualizationHideRunEvent event) {
		if (controlRunView != null && controlRunView.getVisibility() == View.VISIBLE) {
			controlRunView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hides the action panel only if it is showing; the view stays attached and can be reopened by
	 * tapping the icon.
	 */
	public void onEventMainThread(CloudHookEvent.CloudVisualizationHideHolderViewEvent event) {
		if (handleHolderView != null && handleHolderView.getVisibility() == View.VISIBLE) {
			handleHolderView.setVisibility(View.GONE);
		}
	}
	
}
