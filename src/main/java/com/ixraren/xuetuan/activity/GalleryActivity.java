/*
 * Shows a list of image URLs from the launching intent as swipeable full-screen pages, and hands a
 * result back when it closes. loadIntent reads the extras, picks the visible controls by show type
 * and installs ImagePagerAdapter. Outside edit mode, with two or more images, the adapter adds a
 * mirror page at each end so swiping wraps around; toRealPosition and currentPosition map pager
 * pages back to list indices. Delete and rotate taps collect URLs in resultUrls and save choices
 * are counted, and finish() returns both. Each page loads its picture with Fresco, trying the
 * cached file before the URL itself.
 */
package com.ixraren.xuetuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.FileCacheUtil;
import com.base.util.LogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ImageSaveUtil;
import com.ixraren.xuetuan.util.IntentFactory;
import com.ixraren.xuetuan.util.ToastUtil;
import com.ixraren.xuetuan.widget.fresco.MultiTouchViewPager;
import com.ixraren.xuetuan.widget.fresco.OnViewTapListener;
import com.ixraren.xuetuan.widget.fresco.PhotoDraweeView;
import com.ixraren.xuetuan.widget.self.ActionSheet;

import java.util.ArrayList;

/**
 * 大图浏览
 */
public class GalleryActivity extends android.support.v4.app.FragmentActivity
		implements ViewPager.OnPageChangeListener, ActionSheet.OnSheetItemClickListener {

	private static final int MAX_BITMAP_SIZE = 4096;

    /**
     * Read by each page's tap listener: when true a tap closes the gallery; when false the first
     * tap only sets it, so the second tap closes. Show types 1 and 2 start with it true.
     */
    private boolean showControls;
    MultiTouchViewPager pager;
    ArrayList<String> imageUrls;
    /**
     * URLs acted on in this session: the delete button toggles the current URL in or out, and each
     * rotation appends one. finish() returns the list only when editImage is set.
     */
    ArrayList<String> resultUrls;
    private boolean editImage;//操作图片（删除）完成后是否返回结果
    TextView pageIndex;

    public final static int  ACTION_SAVE = 0;
    public final static int ACTION_SHARE = 1;
    public final static int ACTION_DELETE = 2;
    public final static int ACTION_ROTATE = 3;
    /**
     * From the show_type extra: 1 adds no button, 2 adds delete, 3 offers rotate only, and any
     * other value shows the menu and rotate buttons. It also fixes the action sheet items and
     * whether a long press opens the sheet.
     */
    private int showType;
    private int curIndex;

    GalleryActivity.ImagePagerAdapter pagerAdapter;
	private ActionSheet actionSheet;
	private TextView delButton;
	/**
	 * Number of save choices made from the action sheet, returned as count by finish().
	 */
	private int saveCount;
	private ImageView menuView;
	
	private ImageView rotateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

        this.resultUrls = new ArrayList<>();

        this.pager = (MultiTouchViewPager) findViewById(R.id.pager);
		this.delButton = (TextView) findViewById(R.id.del_btn);
		this.pageIndex = (TextView) findViewById(R.id.page_index);
		this.menuView = (ImageView) findViewById(R.id.menu_view);
		this.rotateView = (ImageView) findViewById(R.id.rotate);

        loadIntent(getIntent());

        setTheme(R.style.ActionSheetStyleIOS7);
	}

	/**
	 * Runs from onCreate and again from onNewIntent, so each call replaces the URL list, show type
	 * and edit flag and installs a new adapter. The intent must carry extras; cur_Index defaults
	 * to 0.
	 */
	private void loadIntent(Intent intent){
        Bundle extras = intent.getExtras();
        this.curIndex = extras.getInt("cur_Index");
        this.imageUrls = extras.getStringArrayList("image_url");
        this.showType = extras.getInt("show_type", 0);//默认显示为无特殊
        this.editImage = extras.getBoolean("edit_image",false);//默认是不返回结果，有编辑时可返回结果
		setRequestedOrientation(extras.getInt("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR));
        //根据显示类型，加载不同bar
        switch(this.showType){
        	case 1:
        		this.showControls = true;
        		break;
        	case 2:
                this.delButton.setOnClickListener(this.deleteListener);
        		this.delButton.setVisibility(View.VISIBLE);
                this.showControls = true;
        		break;
        	case 3:
        		this.rotateView.setVisibility(View.VISIBLE);
        		this.rotateView.setOnClickListener(this.rotateListener);
        		this.menuView.setVisibility(View.INVISIBLE);
        		break;
        	// Reached for show type 0 and any unlisted value; with showControls false, the first
        	// tap on a page does not close the gallery.
        	default:
        		this.menuView.setVisibility(View.VISIBLE);
        		this.menuView.setOnClickListener(this.menuListener);
        		this.rotateView.setVisibility(View.VISIBLE);
        		this.rotateView.setOnClickListener(this.rotateListener);
        		this.showControls = false;
        }
        // An empty or missing list closes the gallery at once, before the adapter reads it. The
        // label is 1-based: curIndex 2 of 5 images shows 3/5.
        if(this.imageUrls!=null && this.imageUrls.size()>0){
            this.pagerAdapter = new ImagePagerAdapter();
            this.pager.setAdapter(pagerAdapter);
            pageIndex.setText((curIndex + 1) + "/" + this.imageUrls.size());
            // In wrap-around mode page 0 mirrors the last image, so list index curIndex sits on
            // page curIndex + 1; curIndex 0 opens page 1. Edit mode has no mirror pages.
            this.pager.setCurrentItem(editImage ? curIndex : curIndex + 1);
        }else{
            finish();
        }
        this.pager.setOnPageChangeListener(this);
	}
	/**
	 * Back goes through finish(), so it returns the same result as any other close.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

	
	/**
	 * Builds the result on every close: image_url carries resultUrls only in edit mode, count
	 * carries the save choices, and the code is RESULT_OK.
	 */
	@Override
	public void finish() {
        Intent intent = new Intent();
        //修改图片后，返回修改结果
        if(this.editImage){
            intent.putStringArrayListExtra("image_url", this.resultUrls);
        }
        intent.putExtra("count", this.saveCount);
        setResult(Activity.RESULT_OK, intent);
		super.finish();
	}
	
	/**
	 * A second tap on the same page removes the URL the first tap added. notifyDataSetChanged then
	 * makes the pager rebuild its pages.
	 */
	private OnClickListener deleteListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (resultUrls.contains(imageUrls.get(currentPosition()))) {
				resultUrls.remove(imageUrls.get(currentPosition()));
			}else{
				resultUrls.add(imageUrls.get(currentPosition()));
			}
			pagerAdapter.notifyDataSetChanged();
		}
	};

	private OnClickListener menuListener = new OnClickListener(){
			@Override
			public void onClick(View v) {
				showActionSheet();
			}
		};
		
	/**
	 * The page view is found through the pager position that instantiateItem stored as its tag.
	 * Every tap appends the URL again, so three taps add it three times. The result is also set
	 * here, in addition to finish().
	 */
	private OnClickListener rotateListener = new OnClickListener(){
			@Override
			public void onClick(View v) {
					// Each tap turns the picture of the current page by a further 90 degrees.
					View picture = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.image);
					picture.setRotation(picture.getRotation() + 90.0f);
					resultUrls.add(imageUrls.get(currentPosition()));
					Intent intent = new Intent();
					intent.putStringArrayListExtra("image_url", resultUrls);
					setResult(RESULT_OK, intent);
			}
		};

	/**
	 * The sheet is built on first use and then reused. Show type 0 gets save and forward, which
	 * are indices 0 and 1 in onSheetItemClick; every other type gets save only.
	 */
	public void showActionSheet() {//操作弹出栏
		if (this.actionSheet == null){
			this.actionSheet = new ActionSheet(this);
			this.actionSheet.setCancelText("取消");
			switch (this.showType) {
				case 0:
					this.actionSheet.addItems(new String[]{"保存到手机","转发"});
					break;
				default:
					this.actionSheet.addItems( new String[]{"保存到手机"});
					break;
			}
			this.actionSheet.setOnSheetItemClickListener(this);
			this.actionSheet.setCanceledOnTouchOutside(true);
		}
		this.actionSheet.show();
	}


	@Override
	public void onSheetItemClick(int which) {
		switch (which){
			// Save: the count rises before saveImage runs, and the toast appears without waiting
			// for the callback. A thrown exception skips the toast and is printed only when
			// TupoApp.debug is set.
			case 0:	//保存至文件
				try{
					this.saveCount ++;
					String imageUrl = imageUrls.get(currentPosition());
					ImageSaveUtil.saveImage(imageUrl, GalleryActivity.this, new ImageSaveUtil.SaveCallback(){
						@Override
						public void onSaved(String url) {
						}
					});
					ToastUtil.showToast("已经保存到相册！");
				}catch(Exception e){
					if(TupoApp.debug){
						e.printStackTrace();
					}
				}
				break;
			// Forward: starts the screen IntentFactory builds for type 3, with the current URL in
			// the fourth slot, under request code 51.
			case 1:
				int currentPosition = currentPosition();
				if (currentPosition >= 0) {
					startActivityForResult(IntentFactory.createIntent(this , 3, new String[] { null, null, null, imageUrls.get(currentPosition) }), 51);
				}
				break;
		}
	}
	
	/**
	 * Maps the pager page to a list index. When mirror pages are present everything is shifted by
	 * one, so page 3 gives index 2.
	 */
	private int currentPosition(){
		if(imageUrls.size() == 1 || editImage){
			return pager.getCurrentItem();
		}else{
			return pager.getCurrentItem() - 1;
		}
	}
	
	/**
	 * Inflates one page per position, each with a loading animation and a zoomable Fresco view.
	 * The container from setPrimaryItem and the pendingRefreshes counter let notifyDataSetChanged
	 * force existing pages to be recreated.
	 */
	public class ImagePagerAdapter extends android.support.v4.view.PagerAdapter{

		private ViewGroup container;
		/**
		 * Number of upcoming getItemPosition calls that will answer POSITION_NONE;
		 * notifyDataSetChanged sets it to getCount().
		 */
		private int pendingRefreshes = 0;

		@Override
		public int getCount() {
            // Adds two mirror pages unless there is one image or edit mode is on. For example, 4
            // images give 6 pages, which show images 3,0,1,2,3,0.
            if(
                imageUrls.size() == 1 ||
                editImage
            ){
                return imageUrls.size();
            }else{
                return imageUrls.size() + 2;
            }
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			//判断如果pendingRefresh大于0，说明页面最近修改过
			//返回POSITION_NONE(-2)表示刷新所有的页面
			if(this.pendingRefreshes > 0){
				this.pendingRefreshes --;
				return POSITION_NONE;
			}else{
				return super.getItemPosition(object);
			}
		}
		
		@Override
		public void destroyItem( ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			this.container = container;
		}
		
		//重写方法notifyDataSetChanged，通知页面控件为修改状态
		@Override
		public void notifyDataSetChanged(){
			//this.pendingRefreshes为需要刷新的页面数目
			this.pendingRefreshes = this.getCount() ;

			if(this.container!=null){
				View currentView = this.container.getChildAt(this.getCount()<=1 ? 0 : 1);
				if(currentView!=null){
					currentView.invalidate();//在调用了notifyDataSetChanged()后，需要对当前显示的view做一次更新
				}
			}

			super.notifyDataSetChanged();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Mirror pages load real images: with 4 images, page 0 loads index 3 and page 5 loads
			// index 0.
			int realPosition = !editImage ? toRealPosition(position) : position;
			View imageView = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.pager_item_gallery, container, false);
			PhotoDraweeView draweeView = (PhotoDraweeView) imageView.findViewById(R.id.image);
			final ImageView anim = (ImageView) imageView.findViewById(R.id.anim);
			imageView.setTag(position);

            ((AnimationDrawable)anim.getDrawable()).start();

			// The spinner started above keeps running until the controller listener hides it, on
			// success or on failure.
			loadImage(realPosition, draweeView, null, anim);
			try {
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
				LogUtil.log("初始化图片view失败");
				e.printStackTrace();
            }
            draweeView.setOnViewTapListener(new OnViewTapListener() {
								@Override
								public void onViewTap(View view, float x, float y) {
									if (showControls) {
										finish();
									} else {
										showControls = true;
									}
								}
							}
			);
			draweeView.setOnLongClickListener(new OnLongClickListener() {
							@Override
							public boolean onLongClick(View view) {
								// In show type 3 there is no action sheet, but the long press is
								// still consumed.
								if(showType != 3){
									showActionSheet();
								}
								return true;
							}
						}
			);
			return imageView;
		}

		/**
		 * Fresco shows the first request that succeeds: first the local cache file for the URL,
		 * then the URL itself. When the URL is empty, the second slot stays null.
		 */
		final void loadImage(int position,final PhotoDraweeView draweeView, ResizeOptions resize, final ImageView anim){
			ImageRequest[] requests = new ImageRequest[2];
			requests[0] = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://"+ FileCacheUtil.getCachePath(imageUrls.get(position))))
							.setResizeOptions(resize)
							.build();
			if(!TextUtils.isEmpty(imageUrls.get(position))){
				requests[1] = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrls.get(position)))
						.setResizeOptions(resize)
						.build();
			}
			PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
			DraweeController controller =
					builder.setFirstAvailableImageRequests(requests)
							.setAutoPlayAnimations(true)//自动播放gif
							.setOldController(draweeView.getController())
							.setControllerListener(new BaseControllerListener<ImageInfo>(){
								@Override
								public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
									anim.setVisibility(View.GONE);
									// The spinner is hidden before this check, so a null info
									// still clears it.
									if (imageInfo == null) {
										return;
									}
									draweeView.update(imageInfo.getWidth() ,imageInfo.getHeight());
								}
								@Override
								public void onFailure(String id, Throwable throwable) {
									anim.setVisibility(View.GONE);
								}
							}).build();
			draweeView.setController(controller);
		}
	}
	
    @SuppressWarnings("unused") @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    
	@Override
    public void onPageScrollStateChanged(int state) { }


	@Override
	public void onPageSelected(int position) {
		if(!editImage){
			if(position == 0){
				this.pager.setCurrentItem(this.imageUrls.size(),false);
			}else if(position == this.imageUrls.size() + 1){
				this.pager.setCurrentItem(1,false);
			}
			position = toRealPosition(position);
		}
		if(this.imageUrls!=null && this.imageUrls.size()>0){
        	pageIndex.setText((position + 1) + "/" + imageUrls.size());
       }

	}
	
	//position为viewpager中实际显示的位置,需要转成实际数据的位置
	private int toRealPosition(int position){
		if(position == 0){
			return this.imageUrls.size() - 1;
		}else if(position == this.imageUrls.size() + 1){
			return 0;
		}else{
			return position - 1;
		}
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        loadIntent(intent);
		this.pagerAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 51:
			if (resultCode == 200) {
				finish();
			}
			break;

		}

	}
}
