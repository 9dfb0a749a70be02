/*
 * Full-screen pager for browsing saved images of one type, with share, crop, rotate and delete
 * actions. onCreate reads the "position" and "flag" extras. showViewPager then loads every record
 * of that type from HistoryBeanSqlUtil, builds one ImgFragment per record, installs a fresh
 * adapter and jumps to the saved position. mPosition, mHistoryBean and mImgFragment track the
 * current page; the page listener updates them and the toolbar actions read them. Each action that
 * changes the data or a file calls showViewPager again, which rebuilds the pages from the
 * database.
 */
package com.cyvidor.xycscreencut.ImgBrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.Activity.BaseActivity;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.R;
import com.cyvidor.xycscreencut.Util.ImgUtil;
import com.cyvidor.xycscreencut.Util.StateBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgShowActivity extends BaseActivity implements View.OnClickListener {
   private List<HistoryBean> mHistoryBeanList;
   private int mPosition;
   private String mFlag;
   private ArrayList<Fragment> mFragmentArrayList;
   LinearLayout mIdRemain;
   LinearLayout mIdTopLayout;
   LinearLayout mIdBottomLayout;
   ViewPagerFixed mIdViewPager;
   private ImgFragment mImgFragment;
   private HistoryBean mHistoryBean;
   ImageView mIdBack;
   TextView mIdPath;
   TextView mIdPositonNow;
   ImageView mIdShare;
   ImageView mIdEdit;
   ImageView mIdRotate;
   ImageView mIdDel;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_show_img);
      initView();
      StateBarUtil.immersive(this);
      StateBarUtil.setPadding(this, mIdRemain);
      // Defaults to 0 when the extra is missing, which opens the first record.
      mPosition = getIntent().getIntExtra("position", 0);
      mFlag = getIntent().getStringExtra("flag");
      showViewPager();
   }

   private void showViewPager() {
      // Runs on every rebuild, so the list always reflects the latest deletes in the database.
      mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAllByType(mFlag);
      // An empty result closes the screen before any index is used.
      if (mHistoryBeanList.size() == 0) {
         finish();
         return;
      }
      mFragmentArrayList = new ArrayList<>();
      mIdPath.setText(mHistoryBeanList.get(mPosition).getImgPath());
      // The label counts from 1: index 2 in a list of 5 reads "(3/5)".
      mIdPositonNow.setText("(" + (mPosition + 1) + "/" + mHistoryBeanList.size() + ")");
      mHistoryBean = mHistoryBeanList.get(mPosition);
      for (HistoryBean historyBean :
            mHistoryBeanList) {
         // New page objects are made on every rebuild, so a rotated or cropped file is loaded
         // again from disk.
         ImgFragment imgFragment = new ImgFragment(this, historyBean);
         mFragmentArrayList.add(imgFragment);
      }
      mIdViewPager.setAdapter(new MyPagerAdpater(getSupportFragmentManager(), mFragmentArrayList));
      // Keeps the current-page fields in step with swipes; share, edit, rotate and delete all act
      // on mHistoryBean or mPosition.
      mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            mPosition = position;
            mImgFragment = (ImgFragment) mFragmentArrayList.get(position);
            mHistoryBean = mHistoryBeanList.get(position);
            mIdPath.setText(mHistoryBean.getImgPath());
            mIdPositonNow.setText("(" + (mPosition + 1) + "/" + (mHistoryBeanList.size()) + ")");
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
      // Passing false jumps straight to the page with no scroll animation.
      mIdViewPager.setCurrentItem(mPosition, false);
      mImgFragment = (ImgFragment) mFragmentArrayList.get(mPosition);
   }

   public void showBottom() {
      // Both bars take their new state from the top bar alone, so they always show or hide
      // together.
      if (mIdTopLayout.getVisibility() == View.VISIBLE) {
         mIdTopLayout.setVisibility(View.GONE);
         mIdBottomLayout.setVisibility(View.GONE);
      } else {
         mIdTopLayout.setVisibility(View.VISIBLE);
         mIdBottomLayout.setVisibility(View.VISIBLE);
      }

   }

   private void initView() {
      mIdRemain = findViewById(R.id.id_remain);
      mIdBack = findViewById(R.id.id_back);
      mIdPath = findViewById(R.id.id_path);
      mIdPositonNow = findViewById(R.id.id_positon_now);
      mIdTopLayout = findViewById(R.id.id_top_layout);
      mIdViewPager = findViewById(R.id.id_view_pager);
      mIdShare = findViewById(R.id.id_share);
      mIdEdit = findViewById(R.id.id_edit);
      mIdRotate = findViewById(R.id.id_rotate);
      mIdDel = findViewById(R.id.id_del);
      mIdBottomLayout = findViewById(R.id.id_bottom_layout);

      mIdBack.setOnClickListener(this);
      mIdShare.setOnClickListener(this);
      mIdEdit.setOnClickListener(this);
      mIdRotate.setOnClickListener(this);
      mIdDel.setOnClickListener(this);
   }


   /**
    * Being a state pager adapter, it may destroy the views of pages far from the current one and
    * save their state, rebuilding them from the list when they come back.
    */
   class MyPagerAdpater extends FragmentStatePagerAdapter {

      ArrayList<Fragment> mFragmentList;

      public MyPagerAdpater(FragmentManager fd, ArrayList<Fragment> fragmentList) {
         super(fd);
         mFragmentList = fragmentList;
      }

      @Override
      public Fragment getItem(int position) {
         return mFragmentList.get(position);
      }

      @Override
      public int getCount() {
         return mFragmentList.size();
      }

      // Always recreate pages so reloaded images are shown
      @Override
      public int getItemPosition(Object object) {
         return POSITION_NONE;
      }

      @Override
      public CharSequence getPageTitle(int position) {
         return "";
      }
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.id_back:
            finish();
            break;
         case R.id.id_share:
            share(mHistoryBean.getImgPath());
            break;
         case R.id.id_del:
            try {
               // Deletes by the current page's path, so every record stored under that path is
               // affected.
               HistoryBeanSqlUtil.getInstance().delByPath(mHistoryBeanList.get(mPosition).getImgPath());
               // Steps back one page, so the viewer stays near the deleted image: deleting index 2
               // moves to index 1, and deleting index 0 gives -1, which is clamped to 0.
               --mPosition;
               if (mPosition <= 0) mPosition = 0;
               // Reloaded here only to decide whether the screen should close; showViewPager
               // queries the database again itself.
               mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAllByType(mFlag);
               if (mHistoryBeanList.size() == 0) {
                  finish();
                  return;
               }
               showViewPager();
            } catch (Exception e) {
               e.printStackTrace();
               finish();
            }
            break;
         case R.id.id_rotate:
            // Decodes the file, turns it 90 degrees, writes it back over the same path, and then
            // rebuilds the pages so the new pixels show.
            Bitmap bitmap = BitmapFactory.decodeFile(mHistoryBean.getImgPath());
            bitmap = ImgUtil.rotateBitMap(bitmap, 90);
            ImgUtil.saveBitmpToFile(bitmap, new File(mHistoryBean.getImgPath()));
            showViewPager();
            break;
         case R.id.id_edit:
            // Opens a rectangular crop on the current image; the result overwrites the original
            // file only when isOk is true, so a failed or cancelled crop leaves the file
            // unchanged.
            YYCutSDK.getInstance(this).cut(mHistoryBean.getImgPath(), true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
               @Override
               public void result(boolean isOk, String msg, Bitmap image) {
                  if (isOk) {
                     ImgUtil.saveBitmpToFile(image, new File(mHistoryBean.getImgPath()));
                     showViewPager();
                  }
               }
            });
            break;
         default:
            break;
      }

   }

   private void share(String path) {
      // An empty path gets an error toast instead of a share.
      if (TextUtils.isEmpty(path)) {
         ToastUtil.err("分享失败！");
      } else {
         Uri shareUri;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, file:// URIs must go through the app's FileProvider
            shareUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
         } else {
            shareUri = Uri.fromFile(new File(path));
         }
         Intent shareIntent = new Intent();
         shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
         shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);//添加分享内容
         shareIntent.setType("image/*");//设置分享内容的类型
         // The chooser is started from the application context rather than from an activity, which
         // is why it also needs FLAG_ACTIVITY_NEW_TASK.
         shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         shareIntent = Intent.createChooser(shareIntent, "分享到");
         shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         MyApp.getContext().startActivity(shareIntent);
      }
   }
}
