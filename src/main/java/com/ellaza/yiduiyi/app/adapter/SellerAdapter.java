/*
 * Turns a list of BuySellerBean into seller rows built from layout_screen_seller_item. Each row
 * shows the name, the score, the remarks, the per-person average and a distance text. getView
 * inflates a row only when the list has no recycled view to offer. It keeps the row's five
 * TextViews in a ViewHolder stored as the view's tag, so a reused row skips the findViewById
 * lookups.
 */
package com.ellaza.yiduiyi.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.BuySellerBean;
import com.ellaza.yiduiyi.app.util.DistanceUtil;

import java.util.List;

/**
 * 商家列表
 */
public class SellerAdapter extends BaseAdapter {

    /**
     * Held by reference, and getCount reads its size on each call. The caller edits this list and
     * then calls notifyDataSetChanged, and the list must not be null.
     */
    private List<BuySellerBean> mData;
    private Context mContext;

    public SellerAdapter(List<BuySellerBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a seller.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder ht;
        if (convertView == null) {
            ht = new ViewHolder();
            // Inflated without a parent, so layout_* attributes on the layout's root element take
            // no effect here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_screen_seller_item, null);
            ht.SnameTxt = (TextView) convertView.findViewById(R.id.SnameTxt);
            ht.ScoreTxt = (TextView) convertView.findViewById(R.id.ScoreTxt);
            ht.RemarksTxt = (TextView) convertView.findViewById(R.id.RemarksTxt);
            ht.AverageTxt = (TextView) convertView.findViewById(R.id.AverageTxt);
            ht.DistanceTxt = (TextView) convertView.findViewById(R.id.DistanceTxt);
            convertView.setTag(ht);
        } else {
            ht = (ViewHolder) convertView.getTag();
        }
        BuySellerBean bean = mData.get(position);
        ht.SnameTxt.setText(bean.getSname());
        // The float is joined straight into the text, so 4.5 shows as "4.5分" and 4 shows as
        // "4.0分".
        ht.ScoreTxt.setText(bean.getEvalStar() + "分");
        ht.RemarksTxt.setText(bean.getRemarks());
        ht.AverageTxt.setText("人均：￥" + bean.getAverage());
        // The distance text comes from DistanceUtil, which is handed the seller's longAlt string.
        ht.DistanceTxt.setText(DistanceUtil.getInstance(bean.getLongAlt()).getDistance());
        return convertView;
    }

    private class ViewHolder {
        TextView SnameTxt;
        TextView ScoreTxt;
        TextView RemarksTxt;
        TextView AverageTxt;
        TextView DistanceTxt;
    }
}
