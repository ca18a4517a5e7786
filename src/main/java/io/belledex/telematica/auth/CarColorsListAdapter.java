/*
 * Shows a fixed table of four car colours in a RecyclerView, each entry pairing a stored colour id
 * with an "on" and an "off" car image. A tap on a row stores that row's id as the selection,
 * rebinds every row, and then passes the entry to the listener. setSelectedColorId changes the
 * selection without calling the listener. The static getCurrentMettaById resolves a stored id to
 * its images without needing an adapter. Rows are ImageViews built in code with padding, not
 * inflated from a layout.
 */
package io.belledex.telematica.auth;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DisplayUtil;

/**
 * Grid of the car colours the map marker can be drawn in. Each row shows the car in its colour;
 * the chosen one is fully opaque.
 */
public class CarColorsListAdapter extends RecyclerView.Adapter<CarColorsListAdapter.ViewHolder> {

    public interface CarColorChooseListener {
        void onCarColorChoosedListener(CarColorMeta carcolor);
    }

    /**
     * colorID is what Settings stores per device; it stays the same between app versions. 0 is
     * no colour chosen.
     */
    public static class CarColorMeta {
        public final int colorID;
        public final int imageResOn;
        public final int imageResOff;

        CarColorMeta(int colorID, int imageResOn, int imageResOff) {
            this.colorID = colorID;
            this.imageResOn = imageResOn;
            this.imageResOff = imageResOff;
        }
    }

    /**
     * The array order is the display order. Ids must be unique, because the lookup returns the
     * first match.
     */
    private static final CarColorMeta[] COLORS = {
            new CarColorMeta(1, R.drawable.carstate_car_map_on_white, R.drawable.carstate_car_map_off_white),
            new CarColorMeta(2, R.drawable.carstate_car_map_on_black, R.drawable.carstate_car_map_off_black),
            new CarColorMeta(3, R.drawable.carstate_car_map_on_silver, R.drawable.carstate_car_map_off_silver),
            new CarColorMeta(4, R.drawable.carstate_car_map_on_red, R.drawable.carstate_car_map_off_red),
    };

    private static final float UNSELECTED_ALPHA = 0.4f;
    private static final int ITEM_PADDING_DP = 12;

    private final Context mContext;
    private final CarColorChooseListener mListener;
    /**
     * Starts at 0, which matches no entry, so every row is dimmed until a colour is set or tapped.
     */
    private int mSelectedColorId;

    public CarColorsListAdapter(Context context, CarColorChooseListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The colour stored under colorId, or null for 0 and unknown ids, so that the default car
     * images are used.
     */
    public static CarColorMeta getCurrentMettaById(int colorId) {
        // A linear search over the four entries: 3 returns the silver entry, while 0 or 7 matches
        // nothing and falls through to null.
        for (CarColorMeta meta : COLORS) {
            if (meta.colorID == colorId) {
                return meta;
            }
        }
        return null;
    }

    public void setSelectedColorId(int colorId) {
        mSelectedColorId = colorId;
        // Every row is rebound so the previously chosen row dims and the new one becomes opaque.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(mContext);
        // The 12 dp padding is converted to pixels for the screen density each time a row is made.
        int padding = (int) DisplayUtil.dipToPixels(mContext, ITEM_PADDING_DP);
        view.setPadding(padding, padding, padding, padding);
        view.setAdjustViewBounds(true);
        // The row spans the width and its height follows the image, since setAdjustViewBounds
        // keeps the drawable's aspect ratio.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes COLORS directly, which stays in range because getItemCount returns
        // COLORS.length.
        holder.bind(COLORS[position]);
    }

    /**
     * An inner class, so the click handler can reach the adapter's selection and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImage;
        private CarColorMeta mMeta;

        ViewHolder(ImageView image) {
            super(image);
            mImage = image;
            // The handler is set once per holder but reads mMeta when the click happens, so a
            // recycled holder reports the colour it shows now. The selection is updated before the
            // listener is called.
            mImage.setOnClickListener(v -> {
                setSelectedColorId(mMeta.colorID);
                mListener.onCarColorChoosedListener(mMeta);
            });
        }

        void bind(CarColorMeta meta) {
            mMeta = meta;
            // Every row shows its "on" image; selection is shown only through the selected state
            // and the alpha.
            mImage.setImageResource(meta.imageResOn);
            boolean selected = meta.colorID == mSelectedColorId;
            mImage.setSelected(selected);
            // The chosen row is drawn at alpha 1 and the others at 0.4.
            mImage.setAlpha(selected ? 1f : UNSELECTED_ALPHA);
        }
    }
}
