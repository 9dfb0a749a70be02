/*
 * Fills a list view with saved history records, one row per record, each with a rounded thumbnail
 * loaded by Glide and the image path as its text. Tapping a row opens ImgShowActivity and passes
 * the row's index and the adapter's flag. That activity reloads its records by that flag and
 * selects the same index, so this list has to come from the same type query, in the same order.
 */
package com.cyvidor.xycscreencut.ImgBrowser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.R;

import java.util.List;

public class ImgHistoryAdapter extends BaseAdapter {
   private List<HistoryBean> mList;
   private Context mContext;
   private String mFlag;

   public ImgHistoryAdapter(Context context, List<HistoryBean> list, String flag) {
      this.mContext = context;
      // The list is kept by reference, not copied, so changes the caller makes to it show up on
      // the next redraw.
      this.mList = list;
      this.mFlag = flag;
   }

   @Override
   public int getCount() {
      return mList.size();
   }

   @Override
   public Object getItem(int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      return 0;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      View view = View.inflate(mContext, R.layout.item_history, null);
      RoundedImageView idImg = view.findViewById(R.id.id_img);
      TextView idText = view.findViewById(R.id.id_text);
      HistoryBean historyBean = mList.get(position);
      // Memory and disk caching are both off, so a file rotated or cropped in place under the same
      // path is read fresh instead of being shown from a stale cache.
      Glide.with(mContext).load(historyBean.getImgPath()).apply(new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()).into(idImg);
      idText.setText(historyBean.getImgPath());
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(mContext, ImgShowActivity.class);
            // The index is taken from this list but used against the activity's own reloaded list,
            // so the two lists must line up.
            intent.putExtra("position", position);
            intent.putExtra("flag", mFlag);
            mContext.startActivity(intent);
         }
      });
      return view;
   }
}
