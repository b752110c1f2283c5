/*
 * Lets the user enter a text remark and take a photo for one of four non-competency categories of
 * the current shop. The "screenType" extra (0 to 3) selects the category. Each value maps to one
 * Remark slot on the shared non-competency data (juices, powder, uht, others), a camera request
 * code from 5 to 8, and a matching image-name prefix. onCreate fills in any saved remark text and
 * image. onTakePicture starts the camera, and onActivityResult takes the captured picture from
 * DataHolder and attaches it to that slot. onSubmitClick records a visited item and stores the
 * trimmed text. All state is in the DataHolder singleton, which must already hold the area shops,
 * training and shop score before this screen opens.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.training.asm.R;
import com.training.asm.bo.Remark;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class RemarksNonCompetencyScreen extends ParentActivity {

	private AlertDialog alertDialog;
	EditText remarkEditField;
	MontserratTextView asm_name, category_name, date;
	private ImageButton first_take_picture;
	/**
	 * Category index 0 to 3; any other value matches no branch, so nothing is loaded, launched or
	 * stored except the visited item on submit.
	 */
	private int screenType;
	LoadDataDao loadDataDao = null;
	private int dialogCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_non_competency_remark);

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);

		// Keeps the keyboard hidden when the screen opens, even though the remark field is
		// present.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		loadDataDao = new LoadDataDao(RemarksNonCompetencyScreen.this);
		asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
		category_name = (MontserratTextView) findViewById(R.id.category_name);
		date = (MontserratTextView) findViewById(R.id.date);
		remarkEditField = (EditText) findViewById(R.id.remark);

		// Requires the non-competency area shops to be set in DataHolder before this screen
		// starts.
		asm_name.setText(DataHolder.getDataHolder()
				.getNonCompetencyAreaShops().getArea().getAsmName());

		category_name.setText("Enter Remarks");
		date.setText(AppController.getInstance().getCurrentTime());

		// Pre-fills the field with the remark saved on the current training, if there is one.
		if (DataHolder.getDataHolder().getTraining().getRemark() != null)
			remarkEditField.setText(DataHolder.getDataHolder()
					.getTraining().getRemark());

		first_take_picture = (ImageButton) findViewById(R.id.first_take_picture);

		// The launching intent must carry extras; if the "screenType" key is absent, getInt
		// returns 0 and the juices category is used.
		if (getIntent() != null)
			screenType = getIntent().getExtras().getInt("screenType");

		// Without non-competency data setBitmap is never called and the button keeps the image
		// from its layout.
		if (DataHolder.getDataHolder().getNonCompetencyData() != null) {

			Bitmap bitmap = null;

			if (screenType == 0) {
				if (DataHolder.getDataHolder().getNonCompetencyData()
						.getJuices() != null
						&& DataHolder.getDataHolder().getNonCompetencyData()
								.getJuices().getRemarkImage() != null) {
					// The stored file name is the category prefix, the shop id and the ASM id
					// joined by underscores; for example, shop 12 and ASM 3 in category 1 give
					// "6_12_3".
					bitmap = AppController.getInstance().loadImageFromStorage(
							DataHolder.getDataHolder()
									.getNonCompetencyData().getJuices()
									.getRemarkImage().getUrl(),
							"5_"
									+ DataHolder.getDataHolder()
											.getShopScore().getShop()
											.getId()
									+ "_"
									+ DataHolder.getDataHolder()
											.getNonCompetencyData()
											.getAsmId());
				}
			} else if (screenType == 1) {
				if (DataHolder.getDataHolder().getNonCompetencyData()
						.getPowder() != null
						&& DataHolder.getDataHolder().getNonCompetencyData()
								.getPowder().getRemarkImage() != null) {
					bitmap = AppController.getInstance().loadImageFromStorage(
							DataHolder.getDataHolder()
									.getNonCompetencyData().getPowder()
									.getRemarkImage().getUrl(),
							"6_"
									+ DataHolder.getDataHolder()
											.getShopScore().getShop()
											.getId()
									+ "_"
									+ DataHolder.getDataHolder()
											.getNonCompetencyData()
											.getAsmId());
				}
			} else if (screenType == 2) {
				if (DataHolder.getDataHolder().getNonCompetencyData().getUht() != null
						&& DataHolder.getDataHolder().getNonCompetencyData()
								.getUht().getRemarkImage() != null) {
					bitmap = AppController.getInstance().loadImageFromStorage(
							DataHolder.getDataHolder()
									.getNonCompetencyData().getUht()
									.getRemarkImage().getUrl(),
							"7_"
									+ DataHolder.getDataHolder()
											.getShopScore().getShop()
											.getId()
									+ "_"
									+ DataHolder.getDataHolder()
											.getNonCompetencyData()
											.getAsmId());
				}
			} else if (screenType == 3) {
				if (DataHolder.getDataHolder().getNonCompetencyData()
						.getOthers() != null
						&& DataHolder.getDataHolder().getNonCompetencyData()
								.getOthers().getRemarkImage() != null) {
					bitmap = AppController.getInstance().loadImageFromStorage(
							DataHolder.getDataHolder()
									.getNonCompetencyData().getOthers()
									.getRemarkImage().getUrl(),
							"8_"
									+ DataHolder.getDataHolder()
											.getShopScore().getShop()
											.getId()
									+ "_"
									+ DataHolder.getDataHolder()
											.getNonCompetencyData()
											.getAsmId());
				}
			}

			// A null bitmap here (no stored remark image for this category) shows the take-picture
			// placeholder instead.
			setBitmap(bitmap);

		}

	}

	/**
	 * Shows the given bitmap on the camera button, or the placeholder drawable when it is null.
	 */
	private void setBitmap(Bitmap bitmap) {
		if (bitmap != null)
			first_take_picture.setImageBitmap(bitmap);
		else
			first_take_picture.setImageDrawable(getResources().getDrawable(
					R.drawable.takepicture));

	}

	/**
	 * Request codes 5 to 8 correspond to screenType 0 to 3 and must match the codes checked in
	 * onActivityResult.
	 */
	public void onTakePicture(View v) {
		if (screenType == 0) {
			AppController.getInstance().launchCamera(
					RemarksNonCompetencyScreen.this, 5);
		} else if (screenType == 1) {
			AppController.getInstance().launchCamera(
					RemarksNonCompetencyScreen.this, 6);
		} else if (screenType == 2) {
			AppController.getInstance().launchCamera(
					RemarksNonCompetencyScreen.this, 7);
		} else if (screenType == 3) {
			AppController.getInstance().launchCamera(
					RemarksNonCompetencyScreen.this, 8);
		}
	}

	/**
	 * A blank or whitespace-only remark only shows an alert; nothing is recorded or stored.
	 */
	public void onSubmitClick(View v) {

		if (!remarkEditField.getText().toString().trim().isEmpty()) {

			// The visited item is written to the database first, with the category as its item and
			// -1 as its item type, using the current shop and area ids.
			VisitedItem visitedItem = new VisitedItem();
			visitedItem.setShopId(DataHolder.getDataHolder()
					.getShopScore().getShop().getId());
			visitedItem.setRouteId(DataHolder.getDataHolder()
					.getNonCompetencyAreaShops().getArea().getId());
			visitedItem.setItem(screenType);
			visitedItem.setItemType(-1);
			loadDataDao.insertVisitedItem(visitedItem);

			if (screenType == 0) {
				// An existing Remark only has its title replaced, so an image already attached
				// stays; otherwise a new Remark holding just the title fills the slot.
				if (DataHolder.getDataHolder().getNonCompetencyData()
						.getJuices() != null) {
					DataHolder.getDataHolder().getNonCompetencyData()
							.getJuices().setRemarkTitle(
									remarkEditField.getText().toString()
											.trim());
				} else {
					Remark remark = new Remark();
					remark.setRemarkTitle(remarkEditField.getText()
							.toString().trim());
					DataHolder.getDataHolder().getNonCompetencyData()
							.setJuices(remark);
				}
			} else if (screenType == 1) {
				if (DataHolder.getDataHolder().getNonCompetencyData()
						.getPowder() != null) {
					DataHolder.getDataHolder().getNonCompetencyData()
							.getPowder().setRemarkTitle(
									remarkEditField.getText().toString()
											.trim());
				} else {
					Remark remark = new Remark();
					remark.setRemarkTitle(remarkEditField.getText()
							.toString().trim());
					DataHolder.getDataHolder().getNonCompetencyData()
							.setPowder(remark);
				}
			} else if (screenType == 2) {
				if (DataHolder.getDataHolder().getNonCompetencyData()
						.getUht() != null) {
					DataHolder.getDataHolder().getNonCompetencyData()
							.getUht().setRemarkTitle(
									remarkEditField.getText().toString()
											.trim());
				} else {
					Remark remark = new Remark();
					remark.setRemarkTitle(remarkEditField.getText()
							.toString().trim());
					DataHolder.getDataHolder().getNonCompetencyData()
							.setUht(remark);
				}
			} else if (screenType == 3) {
				if (DataHolder.getDataHolder().getNonCompetencyData()
						.getOthers() != null) {
					DataHolder.getDataHolder().getNonCompetencyData()
							.getOthers().setRemarkTitle(
									remarkEditField.getText().toString()
											.trim());
				} else {
					Remark remark = new Remark();
					remark.setRemarkTitle(remarkEditField.getText()
							.toString().trim());
					DataHolder.getDataHolder().getNonCompetencyData()
							.setOthers(remark);
				}
			}

			// The confirmation is shown only after the text is stored in the shared data.
			AppController.getInstance().showAlertOKFinish(
					RemarksNonCompetencyScreen.this, "Info",
					"Thank you for your valuable feedback");

		} else {
			AppController.getInstance().showAlert(
					RemarksNonCompetencyScreen.this, "Info",
					"Please enter remark first");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only the four camera codes are handled, and the result code is not checked; work is done
		// whenever DataHolder holds a second picture.
		if (requestCode == 5 || requestCode == 6 || requestCode == 7
				|| requestCode == 8) {

			// The captured picture is read from DataHolder rather than from the returned intent.
			if (DataHolder.getDataHolder().getSecondPicture() != null) {

				if (screenType == 0) {
					// Here the name suffix is the area id, not the ASM id; for example, shop 12
					// and area 4 in category 0 give "5_12_4".
					setBitmap(AppController.getInstance()
							.loadImageFromStorage(
									DataHolder.getDataHolder()
											.getSecondPicture().getUrl(),
									"5_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getNonCompetencyAreaShops()
													.getArea().getId()));

					// An existing Remark keeps its title and only gets the new image; otherwise a
					// new Remark holding just the image fills the slot.
					if (DataHolder.getDataHolder().getNonCompetencyData()
							.getJuices() != null) {
						DataHolder.getDataHolder().getNonCompetencyData()
								.getJuices()
								.setRemarkImage(
										DataHolder.getDataHolder()
												.getSecondPicture());
					} else {
						Remark remark = new Remark();
						remark.setRemarkImage(DataHolder.getDataHolder()
								.getSecondPicture());
						DataHolder.getDataHolder().getNonCompetencyData()
								.setJuices(remark);
					}

				} else if (screenType == 1) {
					setBitmap(AppController.getInstance()
							.loadImageFromStorage(
									DataHolder.getDataHolder()
											.getSecondPicture().getUrl(),
									"6_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getNonCompetencyAreaShops()
													.getArea().getId()));

					if (DataHolder.getDataHolder().getNonCompetencyData()
							.getPowder() != null) {
						DataHolder.getDataHolder().getNonCompetencyData()
								.getPowder()
								.setRemarkImage(
										DataHolder.getDataHolder()
												.getSecondPicture());
					} else {
						Remark remark = new Remark();
						remark.setRemarkImage(DataHolder.getDataHolder()
								.getSecondPicture());
						DataHolder.getDataHolder().getNonCompetencyData()
								.setPowder(remark);
					}

				} else if (screenType == 2) {
					setBitmap(AppController.getInstance()
							.loadImageFromStorage(
									DataHolder.getDataHolder()
											.getSecondPicture().getUrl(),
									"7_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getNonCompetencyAreaShops()
													.getArea().getId()));

					if (DataHolder.getDataHolder().getNonCompetencyData()
							.getUht() != null) {
						DataHolder.getDataHolder().getNonCompetencyData()
								.getUht()
								.setRemarkImage(
										DataHolder.getDataHolder()
												.getSecondPicture());
					} else {
						Remark remark = new Remark();
						remark.setRemarkImage(DataHolder.getDataHolder()
								.getSecondPicture());
						DataHolder.getDataHolder().getNonCompetencyData()
								.setUht(remark);
					}

				} else if (screenType == 3) {
					setBitmap(AppController.getInstance()
							.loadImageFromStorage(
									DataHolder.getDataHolder()
											.getSecondPicture().getUrl(),
									"8_"
											+ DataHolder.getDataHolder()
													.getShopScore().getShop()
													.getId()
											+ "_"
											+ DataHolder
													.getDataHolder()
													.getNonCompetencyAreaShops()
													.getArea().getId()));

					if (DataHolder.getDataHolder().getNonCompetencyData()
							.getOthers() != null) {
						DataHolder.getDataHolder().getNonCompetencyData()
								.getOthers()
								.setRemarkImage(
										DataHolder.getDataHolder()
												.getSecondPicture());
					} else {
						Remark remark = new Remark();
						remark.setRemarkImage(DataHolder.getDataHolder()
								.getSecondPicture());
						DataHolder.getDataHolder().getNonCompetencyData()
								.setOthers(remark);
					}

				}

			}

		}

		// The superclass receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onBackArrowClick(View view) {
		// Clears the captured picture so it is not carried into the next remark screen.
		DataHolder.getDataHolder().setSecondPicture(null);
		AppController.getInstance().finishActivity(
				RemarksNonCompetencyScreen.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back press, not on repeats from a held key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// As with the back arrow, the captured picture does not carry over.
			DataHolder.getDataHolder().setSecondPicture(null);
			RemarksNonCompetencyScreen.this.finish(); // Finish the activity.
		}
		// Returns false for every key, including the handled back press.
		return false;
	}

}
