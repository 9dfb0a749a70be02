/*
 * Shows one saved image full-screen in a zoomable PhotoView, as one page of the pager in
 * ImgShowActivity. The record reaches the page through the two-argument constructor, which stores
 * it both in a field and in the arguments bundle under "historyBean"; onCreateView falls back to
 * the bundle when the field is empty. The record's file path is turned into a URI that the view
 * loads. Tapping the image asks the hosting activity to show or hide its top and bottom bars.
 */
package com.cyvidor.xycscreencut.ImgBrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.R;

import java.io.File;

public class ImgFragment extends Fragment {
   private static final String TAG = "ImgFragment";
   private Context mContext;
   private Activity mActivity;
   PhotoView mIdYyPhotoview;

   public ImgFragment(Context mContext) {
      this.mContext = mContext;
   }

   /**
    * Used for each page the pager builds; the bundle copy is what lets the page come back when it
    * is recreated without this constructor.
    */
   public ImgFragment(Context mContext, HistoryBean mHistoryBean) {
      this.mContext = mContext;
      this.mHistoryBean = mHistoryBean;
      Bundle bundle = new Bundle();
      bundle.putSerializable("historyBean", mHistoryBean);
      setArguments(bundle);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      mActivity = activity;
   }

   /**
    * Returns the activity captured in onAttach, so it is null until the fragment has been
    * attached.
    */
   public Activity getMyActivity() {
      return mActivity;
   }

   private Intent mIntent;

   private HistoryBean mHistoryBean;

   public ImgFragment() {
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A page that the system rebuilt through the empty constructor takes its bean from the arguments.
      if (mHistoryBean == null) {
         mHistoryBean = (HistoryBean) getArguments().getSerializable("historyBean");
      }
      View rootView = inflater.inflate(R.layout.fragment_img, null);
      mIdYyPhotoview = rootView.findViewById(R.id.id_yy_photoview);
      String path = mHistoryBean.getImgPath();
      Uri imageUri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         // From Android N on, file:// URIs must go through the app's FileProvider
         imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
      } else {
         imageUri = Uri.fromFile(new File(path));
      }
      mIdYyPhotoview.setImageURI(imageUri);
      mIdYyPhotoview.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ((ImgShowActivity) getActivity()).showBottom();
         }
      });

      return rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

}
