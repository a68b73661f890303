/*
 * Binds a list of j_ayaat_class items to rows built from the layout resource given to the
 * constructor, writing each item's three strings into textView1 to textView3. A freshly inflated
 * row gets a ViewHolder stored in its tag. A recycled row reads that holder back instead of
 * looking its views up again. Each bind also starts an animation, chosen by whether the list is
 * moving to later or earlier positions.
 */
package com.e.man_z;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ayaat_list_adapter extends ArrayAdapter<j_ayaat_class> {


    private static final String TAG = "ayaat_list_adapter";

    private Context mContext;
    private int mResource;
    /**
     * Position of the row bound last. Starting at -1 makes the first row, position 0, count as
     * moving down.
     */
    private int lastPosition = -1;

    public ayaat_list_adapter(Context context, int resource, ArrayList<j_ayaat_class> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;

    }

    private static class ViewHolder{
        TextView text1;
        TextView text2;
        TextView text3;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {


        //get the information
        String text1 = getItem(position).getText1();
        String text2 = getItem(position).getText2();
        String text3 = getItem(position).getText3();

        ViewHolder holder;
        if(convertView == null){



            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.text1 = convertView.findViewById(R.id.textView1);
            holder.text2 = convertView.findViewById(R.id.textView2);
            holder.text3 = convertView.findViewById(R.id.textView3);

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // A position above the last one bound, as when scrolling down, gets load_down_anim;
        // otherwise load_up_anim runs, for example when going from 5 to 4.
        Animation animation = AnimationUtils.loadAnimation(mContext,(position > lastPosition) ? R.anim.load_down_anim : R.anim.load_up_anim);
        convertView.startAnimation(animation);
        lastPosition = position;

        holder.text1.setText(text1);
        holder.text2.setText(text2);
        holder.text3.setText(text3);

        return convertView;
    }
}
