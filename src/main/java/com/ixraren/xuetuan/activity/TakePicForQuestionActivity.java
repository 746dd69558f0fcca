package com.ixraren.xuetuan.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.params.RequestParams;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.BitmapUtil;
import com.ixraren.xuetuan.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Takes a picture for a question: the camera's preview, a touch focuses there, the shutter saves
 * the picture (named by the hash of the time it was taken) and hands its path back as crop_file.
 * The page closes when the question is pushed or the crop for an answer is done (broadcasts).
 */
public class TakePicForQuestionActivity extends BaseActivity implements SurfaceHolder.Callback {

	final Handler handler = new CameraHandler(this);
	Camera camera;
	ImageView focusView;
	private SurfaceView preview;
	private boolean surfaceReady;
	/** The last picture taken. */
	private String picturePath;
	private final BroadcastReceiver finishReceiver = new FinishActionReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_take_pic_for_question);
		focusView = (ImageView) findViewById(R.id.focus);
		preview = (SurfaceView) findViewById(R.id.preview);
		preview.getHolder().addCallback(this);
		preview.setOnTouchListener(new CameraTouchListener(this));
		IntentFilter filter = new IntentFilter("finish.push.question");
		filter.addAction("finish.crop.for.answer");
		TupoApp.broadcastManager.registerReceiver(finishReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		if (surfaceReady) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		camera.release();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		TupoApp.broadcastManager.unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(preview.getHolder());
			camera.startPreview();
		} catch (IOException e) {
			ToastUtil.showToast("相机无法预览");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.take_pic) {
			camera.takePicture(null, null, new PictureTakenCallback(this));
		}
	}

	/** Shows the focus frame where the finger is and focuses the camera on that area. */
	void focusOnTouch(MotionEvent event) {
		int size = focusView.getLayoutParams().width;
		focusView.setImageResource(R.drawable.layerlist_auto_focus);
		focusView.setX(event.getX() - size / 2f);
		focusView.setY(event.getY() - size / 2f);
		focusView.setVisibility(View.VISIBLE);
		Camera.Parameters parameters = camera.getParameters();
		if (parameters.getMaxNumFocusAreas() > 0) {
			// The area in the camera's coordinates, -1000 to 1000 across the preview.
			int x = (int) (event.getX() * 2000 / preview.getWidth()) - 1000;
			int y = (int) (event.getY() * 2000 / preview.getHeight()) - 1000;
			Rect area = new Rect(Math.max(x - 100, -1000), Math.max(y - 100, -1000), Math.min(x + 100, 1000), Math.min(y + 100, 1000));
			parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
			camera.setParameters(parameters);
		}
		camera.autoFocus(new AutoFocusCallbackListener(this));
	}

	private File pictureFile(String fileName) {
		File dir = new File(getCacheDir(), "question");
		dir.mkdirs();
		return new File(dir, fileName + ".jpg");
	}

	/** Writes the camera's JPEG. Runs off the main thread. */
	void savePicture(byte[] data, String fileName) {
		try {
			FileOutputStream out = new FileOutputStream(pictureFile(fileName));
			out.write(data);
			out.close();
		} catch (IOException e) {
			pictureFile(fileName).delete();
		}
	}

	/** Turns the saved picture by degrees, stores it again, and makes it the picture taken. */
	void handlePicture(String fileName, int degrees) {
		String path = pictureFile(fileName).getPath();
		Bitmap picture = BitmapFactory.decodeFile(path);
		if (picture != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			BitmapUtil.saveToFile(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true),
					path, 90, Bitmap.CompressFormat.JPEG);
		}
		picturePath = path;
	}

	/** The picture taken goes back to the page that opened this one, and shows in the corner. */
	void onPictureSaved() {
		setResult(RESULT_OK, new Intent().putExtra(RequestParams.CROP_FILE, picturePath));
		ImageView thumbnail = (ImageView) findViewById(R.id.picture);
		thumbnail.setImageBitmap(BitmapFactory.decodeFile(picturePath));
		thumbnail.setVisibility(View.VISIBLE);
	}
}
