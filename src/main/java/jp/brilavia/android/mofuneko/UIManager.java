/*
 * Game code hands display data to static fields here and calls UpdateUI, which sends a UI_TYPE
 * through the single poster thread to the Handler built in the constructor. On the UI thread, one
 * switch branch reads those fields and updates the activity's views, toasts or dialogs.
 * createDicDetail, updatePlanetStatus and makeToast each write their fields first and then post,
 * and the posted branch reads the fields only when it runs. inputName is the one call that waits
 * for a reply: it blocks on a SynchronousQueue that the name dialog's buttons fill. The visibility
 * getters read the views directly instead of the flags.
 */
package jp.brilavia.android.mofuneko;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;

public class UIManager {

	static final int FP = ViewGroup.LayoutParams.FILL_PARENT;
	static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

	/**
	 * Selects the branch UpdateUI runs: DIC and STA fill the detail and status panels from fields,
	 * TOAST and the two DIALOG values show popups, the _VISI values show or hide a panel by flag,
	 * and FADE and FADEOUT start an animation.
	 */
	enum UI_TYPE {
		DIC, STA, TOAST, DIALOG_EXIT, DIALOG_NAME, DIC_VISI, STA_VISI, FADE, FADEOUT
	}

	/**
	 * Set only in the constructor, and every UpdateUI task posts through it, so UpdateUI needs an
	 * instance to have been constructed first.
	 */
	static Handler UIHandler;
	// 投稿用スレッド
	static final Executor poster = Executors.newSingleThreadExecutor();

	/**
	 * Handler() binds to the looper of the calling thread, so constructing this on the UI thread
	 * is what makes posted tasks run there.
	 */
	public UIManager() {
		UIHandler = new Handler();
		edtInput = new EditText(State.getActivity());
	}

	/**
	 * Returns at once, and the caller's thread never touches views. The chosen branch runs later
	 * on the UI thread and reads the static fields as they are at that moment, so if a setter is
	 * called again before the task runs, the newer values are the ones shown.
	 */
	public static void UpdateUI(final UI_TYPE type) {
		// Every call posts from the same poster thread, so calls reach the queue in call order.
		poster.execute(new Runnable() {
			public void run() {
				UIHandler.post(new Runnable() {
					public void run() {
						switch (type) {
						case DIC:
							ImageView cat_img = (ImageView) State.getActivity()
									.findViewById(R.id.cat_image);
							TextView cat_name = (TextView) State.getActivity()
									.findViewById(R.id.name);
							TextView cat_type = (TextView) State.getActivity()
									.findViewById(R.id.type);
							ImageView cat_base = (ImageView) State
									.getActivity().findViewById(
											R.id.hasei_picture);
							ImageView slot_img1 = (ImageView) State
									.getActivity().findViewById(R.id.slot1);
							ImageView slot_img2 = (ImageView) State
									.getActivity().findViewById(R.id.slot2);
							ImageView slot_img3 = (ImageView) State
									.getActivity().findViewById(R.id.slot3);
							TextView cat_explain = (TextView) State
									.getActivity().findViewById(R.id.explain);

							TextView cat_amount = (TextView) State
									.getActivity().findViewById(
											R.id.cat_type_amt);

							FrameLayout layout = (FrameLayout) State
									.getActivity().findViewById(R.id.cat_info);

							cat_img.setImageResource(catImage);
							cat_base.setImageResource(catBase);
							slot_img1.setImageResource(slot1);
							slot_img2.setImageResource(slot2);
							slot_img3.setImageResource(slot3);
							cat_amount.setText(catAmt);
							cat_name.setText(catName);
							cat_type.setText(catType);
							cat_explain.setText(catExplain);
							// Filling the panel also shows it, whatever setDicVisiblity last set.
							layout.setVisibility(View.VISIBLE);
							break;
						case STA:
							ImageView pla_img = (ImageView) State.getActivity()
									.findViewById(R.id.planet_level_img);
							TextView pla_lv = (TextView) State.getActivity()
									.findViewById(R.id.planet_level);
							ImageView pla_exp = (ImageView) State.getActivity()
									.findViewById(R.id.planet_exp);
							TextView cat_num = (TextView) State.getActivity()
									.findViewById(R.id.cat_amt);
							TextView pla_per = (TextView) State.getActivity()
									.findViewById(R.id.planet_exp_per);

							pla_img.setImageResource(planet_level_img);
							pla_lv.setText(planet_level);
							// The MATRIX scale type lets the image matrix set below control the
							// bar width.
							pla_exp.setScaleType(ImageView.ScaleType.MATRIX);

							Matrix m = new Matrix();
							// Bar width tracks progress: planet_exp 0.25 gives a horizontal scale
							// of 25 and a fixed vertical scale of 9.
							m.postScale(100 * planet_exp, 9);
							pla_exp.setImageMatrix(m);

							cat_num.setText(cat_amt);
							// Truncates to a whole percent: 0.004 becomes 0, but if planet_exp_int
							// is nonzero the label shows 1%, so some gained experience never reads
							// as 0%.
							int per = (int)(100 * planet_exp);
							if(per==0 && planet_exp_int!=0){
								per = 1;
							}
							pla_per.setText(per+"%");

							break;
						case TOAST:
							LayoutInflater inflater = State.getActivity()
									.getLayoutInflater();
							// With a non-null root the inflated layout is attached to it and the
							// root is returned; with a null root the new layout itself is
							// returned.
							View toastLayout = inflater.inflate(
									R.layout.toast_layout,
									(ViewGroup) State.getActivity()
											.findViewById(R.id.toast_layout_root));
							ImageView image = (ImageView) toastLayout
									.findViewById(R.id.image);
							image.setImageResource(R.drawable.barbutton);
							TextView text = (TextView) toastLayout
									.findViewById(R.id.text);
							text.setText(toastText);
							Toast toast = new Toast(State.getActivity());
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(toastLayout);
							toast.show();
							break;
						case DIALOG_EXIT:
							new AlertDialog.Builder(State.getActivity())
									.setIcon(R.drawable.f1)
									.setTitle(
											Game.getActivity().getString(
													R.string.Attention))
									.setMessage(
											Game.getActivity().getString(
													R.string.Exit))
									.setPositiveButton(
											"OK",
											new DialogInterface.OnClickListener() {
												// OK stops the music before finishing the activity.
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													SoundManager.getInstance()
															.stopBGM();
													State.getActivity()
															.finish();
												}
											})
									.setNegativeButton(
											"Cancel",
											new DialogInterface.OnClickListener() {
												// Does nothing itself; the builder's button still
												// closes the dialog.
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).show();
							break;
						case DIALOG_NAME:
							// A new field for each dialog, so it starts empty and the OK handler
							// reads the text typed into this dialog.
							edtInput = new EditText(State.getActivity());
							new AlertDialog.Builder(State.getActivity())
									.setIcon(R.drawable.c_11_mofu)
									.setTitle("＜名前をつけてにゃー")
									.setView(edtInput)
									.setOnCancelListener(new DialogInterface.OnCancelListener() {
										// Cancelling the dialog, such as with the back key,
										// answers with an empty name.
										public void onCancel(DialogInterface dialog) {
											// offer hands the value over only if inputName is
											// already waiting in take; otherwise it returns false
											// and the answer is dropped.
											nameAnswer.offer("");
										}
									})
									.setPositiveButton(
											"OK",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													// Sends the typed text, which may be empty, then
													// shows a confirmation popup quoting it.
													nameAnswer.offer(edtInput.getText().toString());
													new AlertDialog.Builder(
															State.getActivity())
															.setIcon(
																	R.drawable.c_11_mofu)
															.setTitle(
																	"『" + edtInput.getText().toString()
																			+ "』かにゃ！\nいいなまえにゃ！")
															.show();
												}
											})
									.setNegativeButton(
											"Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													// ユーザの取り消し動作
													nameAnswer.offer("");
												}
											}).show();

							break;
						case DIC_VISI:
							FrameLayout catInfo = (FrameLayout) State
									.getActivity().findViewById(R.id.cat_info);

							// Uses the flag saved by setDicVisiblity; GONE also removes the panel
							// from layout.
							if (dicVisiblityFlag) {
								catInfo.setVisibility(View.VISIBLE);
							} else {
								catInfo.setVisibility(View.GONE);
							}

							break;
						case STA_VISI:
							FrameLayout planetStatus = (FrameLayout) State
									.getActivity().findViewById(
											R.id.planet_status);

							if (staVisiblityFlag) {
								planetStatus.setVisibility(View.VISIBLE);
							} else {
								planetStatus.setVisibility(View.GONE);
							}
							break;
						case FADE:
							// Kept in the static img field. Both fade branches set the FadeoutID
							// container VISIBLE; only the animation differs.
							img = (ImageView) State.getActivity().findViewById(
									R.id.fadeView);
							Animation fadeIn = AnimationUtils.loadAnimation(
									State.getActivity(), R.anim.fadein);
							img.startAnimation(fadeIn);
							((LinearLayout) State.getActivity().findViewById(
									R.id.FadeoutID))
									.setVisibility(LinearLayout.VISIBLE);
							break;
						case FADEOUT:
							img = (ImageView) State.getActivity().findViewById(
									R.id.fadeView);
							Animation fadeOut = AnimationUtils.loadAnimation(
									State.getActivity(), R.anim.fadeout);
							img.startAnimation(fadeOut);
							((LinearLayout) State.getActivity().findViewById(
									R.id.FadeoutID))
									.setVisibility(LinearLayout.VISIBLE);
							break;
						default:
							break;
						}
					}
				});
			}
		});

	}

	/**
	 * Detail panel values written by createDicDetail and read by the DIC branch.
	 */
	static String catName, catType, catAmt, catExplain;
	static int catImage, catBase, slot1, slot2, slot3;

	/**
	 * Image, base and slot arguments are drawable resource ids; catamt is shown with an x prefix,
	 * so 3 becomes "x3".
	 */
	public static void createDicDetail(int image, String name, String type,
			int base, int sl1, int sl2, int sl3, int catamt, String explain) {
		catImage = image;
		catName = name;
		catType = type;
		catBase = base;
		slot1 = sl1;
		slot2 = sl2;
		slot3 = sl3;
		catAmt = "x" + catamt;
		catExplain = explain;

		UpdateUI(UI_TYPE.DIC);
	}

	/**
	 * Status panel values computed by updatePlanetStatus and read by the STA branch.
	 */
	static String planet_level;
	static int planet_level_img;
	static float planet_exp;
	static int planet_exp_int;
	static String cat_amt;

	/**
	 * Levels 0 to 22 each pick a size image and a 「name」 plus size label. Any other level leaves
	 * both fields as the previous call set them, while progress and the count text are still
	 * recomputed.
	 */
	public static void updatePlanetStatus() {

		int level = planet.getLevel();

		switch (level) {
		case 0:
			planet_level_img = R.drawable.sca01;
			planet_level = "「" + Game.getActivity().getString(R.string.Cat)
					+ "」" + Game.getActivity().getString(R.string.Size);

			break;
		case 1:
			planet_level_img = R.drawable.sca02;
			planet_level = "「" + Game.getActivity().getString(R.string.Car)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 2:
			planet_level_img = R.drawable.sca03;
			planet_level = "「" + Game.getActivity().getString(R.string.Giraffe)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 3:
			planet_level_img = R.drawable.sca04;
			planet_level = "「" + Game.getActivity().getString(R.string.Train)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 4:
			planet_level_img = R.drawable.sca05;
			planet_level = "「" + Game.getActivity().getString(R.string.Whale)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 5:
			planet_level_img = R.drawable.sca06;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.StatueofLiberty)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 6:
			planet_level_img = R.drawable.sca07;
			planet_level = "「" + Game.getActivity().getString(R.string.Castle)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 7:
			planet_level_img = R.drawable.sca08;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.Cocoontower) + "」"
					+ Game.getActivity().getString(R.string.Size);
			break;
		case 8:
			planet_level_img = R.drawable.sca09;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.TokyoSkyTree) + "」"
					+ Game.getActivity().getString(R.string.Size);
			break;
		case 9:
			planet_level_img = R.drawable.sca10;
			planet_level = "「" + Game.getActivity().getString(R.string.Mt_Fuji)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 10:
			planet_level_img = R.drawable.sca11;
			planet_level = "「" + Game.getActivity().getString(R.string.Aurora)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 11:
			planet_level_img = R.drawable.sca12;
			planet_level = "「" + Game.getActivity().getString(R.string.Moon)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 12:
			planet_level_img = R.drawable.sca13;
			planet_level = "「" + Game.getActivity().getString(R.string.Earth)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 13:
			planet_level_img = R.drawable.sca14;
			planet_level = "「" + Game.getActivity().getString(R.string.Sun)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 14:
			planet_level_img = R.drawable.sca15;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.Blackhole) + "」"
					+ Game.getActivity().getString(R.string.Size);
			break;
		case 15:
			planet_level_img = R.drawable.sca16;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.Constellation)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 16:
			planet_level_img = R.drawable.sca17;
			planet_level = "「" + Game.getActivity().getString(R.string.Nebula)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 17:
			planet_level_img = R.drawable.sca18;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.Clusterofstars)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 18:
			planet_level_img = R.drawable.sca19;
			planet_level = "「" + Game.getActivity().getString(R.string.Galaxy)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 19:
			planet_level_img = R.drawable.sca20;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.Groupofgalaxies)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 20:
			planet_level_img = R.drawable.sca21;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.Clusterofgalaxies)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		case 21:
			planet_level_img = R.drawable.sca22;
			planet_level = "「"
					+ Game.getActivity().getString(R.string.Supergalaxy) + "」"
					+ Game.getActivity().getString(R.string.Size);
			break;
		case 22:
			planet_level_img = R.drawable.sca23;
			planet_level = "「" + Game.getActivity().getString(R.string.Space)
					+ "」" + Game.getActivity().getString(R.string.Size);
			break;
		}
		// The cast makes the division floating point. Progress is the share of the current level's
		// range: with getNextExp(level-1)=100, getNextExp(level)=300 and exp=150, it is 50/200 =
		// 0.25.
		planet_exp = (float) (planet.getExp() - planet
				.getNextExp(planet.getLevel() - 1))
				/ (planet.getNextExp(planet.getLevel()) - planet
						.getNextExp(planet.getLevel() - 1));
		
		// Raw experience gained within the level, used by the STA branch only to tell some
		// progress from none.
		planet_exp_int = planet.getExp() - planet.getNextExp(planet.getLevel() - 1);
		
		// For example, 12 and 50 give "12 / 50".
		cat_amt = neko.neko_amt + " / " + planet.getNekoMax();

		UpdateUI(UI_TYPE.STA);

	}

	static String toastText;

	/**
	 * The toast always shows the barbutton icon beside this text.
	 */
	public static void makeToast(String text) {
		toastText = text;
		UpdateUI(UI_TYPE.TOAST);
	}

	/**
	 * Replaced by a new field each time the name dialog opens. nameAnswer below has no capacity:
	 * each answer passes straight from a dialog callback to a thread waiting in inputName.
	 */
	static EditText edtInput;
	// 名前ダイアログの答え
	static final SynchronousQueue<String> nameAnswer = new SynchronousQueue<String>();

	/**
	 * Waits until the dialog is answered, so it must not be called on the UI thread. Cancel and
	 * the back key give an empty name.
	 */
	public static String inputName() {

		UpdateUI(UI_TYPE.DIALOG_NAME);

		try {
			// Blocks until a dialog button or a cancel offers a value.
			return nameAnswer.take();
		} catch (InterruptedException e) {
			// An interrupt while waiting also gives an empty name.
			return "";
		}
	}

	/**
	 * Shows the confirm-exit dialog and returns without waiting for the choice.
	 */
	public static void exitCheck() {
		UpdateUI(UI_TYPE.DIALOG_EXIT);
	}

	static boolean staVisiblityFlag;

	/**
	 * The flag is read only when the posted STA_VISI task runs.
	 */
	public static void setStatusVisiblity(boolean flag) {
		staVisiblityFlag = flag;
		UpdateUI(UI_TYPE.STA_VISI);
	}

	static boolean dicVisiblityFlag;

	public static void setDicVisiblity(boolean flag) {
		dicVisiblityFlag = flag;
		UpdateUI(UI_TYPE.DIC_VISI);
	}

	/**
	 * Reads the view itself, so right after setStatusVisiblity it can still report the old state
	 * until the posted task has run.
	 */
	public static boolean getStatusVisiblity() {
		FrameLayout layout = (FrameLayout) State.getActivity().findViewById(
				R.id.planet_status);
		if (layout.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Same check as getStatusVisiblity, for the cat detail panel, which the DIC branch also makes
	 * visible.
	 */
	public static boolean getDetailVisiblity() {

		FrameLayout layout = (FrameLayout) State.getActivity().findViewById(
				R.id.cat_info);

		if (layout.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}

	}

	static ImageView img;

	public static void startFadeOut() {
		UpdateUI(UI_TYPE.FADEOUT);
	}

	public static void startFadeIn() {
		UpdateUI(UI_TYPE.FADE);
	}

	private static boolean barFlag = false;

	public static void setBarFlag(boolean b) {
		barFlag = b;
	}

	/**
	 * Only the name, for the same levels 0 to 22 as updatePlanetStatus; any other level returns
	 * null.
	 */
	public static String getPlanetStatus() {
		String status = null;

		switch (planet.getLevel()) {
		case 0:
			status = Game.getActivity().getString(R.string.Cat);
			break;
		case 1:
			status = Game.getActivity().getString(R.string.Car);
			break;
		case 2:
			status = Game.getActivity().getString(R.string.Giraffe);
			break;
		case 3:
			status = Game.getActivity().getString(R.string.Train);
			break;
		case 4:
			status = Game.getActivity().getString(R.string.Whale);
			break;
		case 5:
			status = Game.getActivity().getString(R.string.StatueofLiberty);
			break;
		case 6:
			status = Game.getActivity().getString(R.string.Castle);
			break;
		case 7:
			status = Game.getActivity().getString(R.string.Cocoontower);
			break;
		case 8:
			status = Game.getActivity().getString(R.string.TokyoSkyTree);
			break;
		case 9:
			status = Game.getActivity().getString(R.string.Mt_Fuji);
			break;
		case 10:
			status = Game.getActivity().getString(R.string.Aurora);
			break;
		case 11:
			status = Game.getActivity().getString(R.string.Moon);
			break;
		case 12:
			status = Game.getActivity().getString(R.string.Earth);
			break;
		case 13:
			status = Game.getActivity().getString(R.string.Sun);
			break;
		case 14:
			status = Game.getActivity().getString(R.string.Blackhole);
			break;
		case 15:
			status = Game.getActivity().getString(R.string.Constellation);
			break;
		case 16:
			status = Game.getActivity().getString(R.string.Nebula);
			break;
		case 17:
			status = Game.getActivity().getString(R.string.Clusterofstars);
			break;
		case 18:
			status = Game.getActivity().getString(R.string.Galaxy);
			break;
		case 19:
			status = Game.getActivity().getString(R.string.Groupofgalaxies);
			break;
		case 20:
			status = Game.getActivity().getString(R.string.Clusterofgalaxies);
			break;
		case 21:
			status = Game.getActivity().getString(R.string.Supergalaxy);
			break;
		case 22:
			status = Game.getActivity().getString(R.string.Space);
			break;
		}
		return status;
	}
}
