/*
 * Draggable list of products. Each row shows the name, model name, price per unit, colour name,
 * the quantity as "x" plus the count, and an image. Model and colour must be non-null because
 * their names are read directly.
 */
package com.melreza.budget.adapter;

import android.view.View;
import android.widget.ImageView;

import com.melreza.budget.R;
import com.melreza.budget.pojo.Product;
import com.melreza.budget.utils.NumberFormat;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QuantitySingleAdatper extends BaseItemDraggableAdapter<Product,BaseViewHolder> {
    public QuantitySingleAdatper(int layoutResId, List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product product) {
        // The price gets "/" plus the unit as a suffix, so a unit of m² shows a price per m²;
        // model and colour carry the Chinese labels for model and colour.
        helper.setText(R.id.title,product.getName())
                .setText(R.id.model,"型号："+product.getModel().getName())
                .setText(R.id.price, NumberFormat.formatSpecialPrice(product.getPrice(), "/" + product.getUnit()))
                .setText(R.id.color,"颜色："+product.getColor().getColorName())
                .setText(R.id.number,"x"+product.getNumber());
        ImageView imageView= (ImageView) helper.getView(R.id.img);
        // The image uses the display options from MyApp, so a missing or failed image shows the
        // no-image placeholder.
        ImageLoader.getInstance().displayImage(product.getProductImg(),imageView);

    }
}
