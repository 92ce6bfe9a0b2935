/*
 * RecyclerView adapter that shows one circular avatar for each participant in the list given at
 * construction. The adapter keeps that list reference as is, so the owner must notify the adapter
 * after changing it.
 */
package com.velnetix.makeme.android.ui.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.model.Participant;
import com.velnetix.makeme.android.utils.ViewsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BumpersAdapter extends RecyclerView.Adapter<BumpersAdapter.ViewHolder> {

    private List<Participant> bumpers;

    public BumpersAdapter(List<Participant> bumpers) {
        this.bumpers = bumpers;
    }

    @NonNull
    @Override
    public BumpersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_width and layout_height of the item
        // layout are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bumper, null);
        BumpersAdapter.ViewHolder viewHolder = new BumpersAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BumpersAdapter.ViewHolder holder, int position) {
        Log.e("BUMP_ADAPTER","Binding ViewHolder...");
        // The participant and its user must be non-null, or binding throws.
        Participant bumper = bumpers.get(position);
        ViewsUtils.loadScaledBumperAvatar(bumper.getUser().getPictureUrl(), holder.bumperCircleImageView);
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows zero rows.
        if (bumpers == null || bumpers.size() < 1){
            return 0;
        }
        return bumpers.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView bumperCircleImageView;

        public ViewHolder(View view) {
            super(view);
            // Looked up once per holder and reused each time the row is rebound.
            bumperCircleImageView = view.findViewById(R.id.bumperCircleImageView);
        }
    }
}
