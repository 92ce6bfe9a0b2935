/*
 * Fixed three-page pager for the sign-in/sign-up intro. It inflates one layout per position and
 * attaches that layout to the container itself.
 */
package com.velnetix.makeme.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velnetix.makeme.android.R;

public class CustomPagerAdapter extends PagerAdapter {

    // Context of the activity that creates the adapter
    private Context adapterContext;

    public CustomPagerAdapter(Context context){
        adapterContext = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup viewGroup;
        LayoutInflater inflater = LayoutInflater.from(adapterContext);

        // Position 1 maps to page two and position 2 to page three. Position 0, and any other
        // value, falls through to page one.
        switch (position) {
            case 1:
                viewGroup = (ViewGroup) inflater.inflate(R.layout.sign_in_up_page_two, container, false);
                break;
            case 2:
                viewGroup = (ViewGroup) inflater.inflate(R.layout.sign_in_up_page_three, container, false);
                break;
            default:
                viewGroup = (ViewGroup) inflater.inflate(R.layout.sign_in_up_page_one, container, false);
        }

        // The pager requires instantiateItem to add the view itself; the returned view is the key
        // that isViewFromObject compares.
        container.addView(viewGroup);

        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Must match the three layouts chosen in instantiateItem.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
