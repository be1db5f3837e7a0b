/*
 * RecyclerView adapter that lists purchasable products as title and price rows and tracks one
 * selected row. Each row's title comes from the text after the last underscore in its product ID,
 * looked up in a fixed table. Its price is the one-time offer's formatted price. Tapping a row
 * moves the highlight there and reports that product to the listener supplied by the caller.
 */
package com.evmeto.note.track.blood.pressure;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.pulse.note.track.blood.pressure.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IapAdapter extends RecyclerView.Adapter<IapAdapter.IapViewHolder> {

    /**
     * Keys are product-ID suffixes after the last underscore: "pulse_note_0.5" yields "0.5" and
     * the title "1 Day Access".
     */
    private static final Map<String, String> titleMap = new HashMap<String, String>() {{
        put("0.5", "1 Day Access");
        put("1", "3 Days Access");
        put("2", "6 Days Access");
        put("5", "15 Days Access");
        put("10", "30 Days Access");
        put("20", "Lifetime Access");
    }};

    private final List<ProductDetails> productList;
    private final OnIapClickListener listener;
    /**
     * Adapter position of the highlighted row; -1 means none, so no row matches it on first bind.
     */
    private int selectedPosition = -1;
    public interface OnIapClickListener {
        void onIapSelected(ProductDetails productDetails);
    }

    public IapAdapter(List<ProductDetails> productList, OnIapClickListener listener) {
        this.productList = productList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public IapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iap, parent, false);
        return new IapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IapViewHolder holder, int position) {
        Log.d("IAP", "onBindViewHolder");
        ProductDetails productDetails = productList.get(position);

        String title = getTitleByProductId(productDetails.getProductId());
        // Products without one-time offer details show a bare "$" instead of a price.
        String price = productDetails.getOneTimePurchaseOfferDetails() != null
                ? productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice()
                : "$";

        holder.tvTitle.setText(title);
        holder.tvPrice.setText(price);

        // Set selected background
        holder.itemView.setBackgroundResource(position == selectedPosition
                ? R.drawable.bg_iap_item_selected
                : R.drawable.bg_iap_item);

        // Handle click
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time instead of the captured bind position, which may be
            // stale after a rebind. NO_POSITION means the row is being removed, so the click is
            // ignored.
            int currentPos = holder.getAdapterPosition();
            if (currentPos == RecyclerView.NO_POSITION) return;

            selectedPosition = currentPos;

            // Rebinds every row so the old highlight is cleared and the new one drawn.
            notifyDataSetChanged();
            listener.onIapSelected(productList.get(selectedPosition));
        });

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    static class IapViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPrice;

        public IapViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    // Get title by the suffix of the productId
    private String getTitleByProductId(String productId) {
        // Null IDs or IDs without an underscore get "Unknown", as do suffixes missing from the
        // table.
        if (productId == null || !productId.contains("_")) return "Unknown";
        String numberPart = productId.substring(productId.lastIndexOf("_") + 1);
        return titleMap.getOrDefault(numberPart, "Unknown");
    }

}
