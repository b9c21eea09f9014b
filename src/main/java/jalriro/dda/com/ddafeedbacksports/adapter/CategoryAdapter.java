/*
 * Shows category names as rows that slide in sideways while fading in. Tapping a row stores the
 * chosen category's ID on the MainActivity that was passed in as the context. It then asks that
 * activity to swap in the user detail screen, handing the ID over in a Bundle. The adapter only
 * reads the two lists; it never changes them.
 */
package jalriro.dda.com.ddafeedbacksports.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.ui.Login;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;
import jalriro.dda.com.ddafeedbacksports.ui.UserDetail;

import java.util.List;

/**
 * Lists category names. A tap on a row reads the category ID at the same position
 * in MainActivity's category cargo list, so the two lists must keep the same order. The context
 * must be a MainActivity.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final int TYPE_ITEM = 0;
    private List<String> categoryNames;
    private Context context;
    private View.OnClickListener onClick;


    /**
     * The list reference is kept as given, not copied, so later edits to it show up once the
     * adapter is notified.
     */
    public CategoryAdapter(@NonNull Context context, List<String> categoryNames) {

        this.context = context;
        this.categoryNames = categoryNames;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row get the parent's layout params
        // while RecyclerView adds it itself.
        View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_options, viewGroup, false);
        return new ViewHolder(v1);

    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        String rowData  =categoryNames.get(position);

        // Runs on every bind, so a recycled row animates again each time it scrolls back into
        // view.
        animateRow(viewHolder.itemView,position);

        viewHolder.txtOne.setText(rowData);

        viewHolder.txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is looked up when the row is tapped, using the position captured when the
                // row was bound. It is then kept in the activity's selectedCategory field and also
                // sent under the key "CategorySelected".
                Bundle bundle=new Bundle();
                ((MainActivity)context).selectedCategory=((MainActivity)context).category.getCargo().get(position).getCATEGORYID().toString();
                bundle.putString("CategorySelected",((MainActivity)context).selectedCategory);
               ((MainActivity) context).replaceFragment(UserDetail.class.getName(), Login.class.getName(),true,bundle);
            }
        });


    }

    @Override
    public int getItemCount() {
        return categoryNames.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtOne;

        public ViewHolder(View view) {

            super(view);
            txtOne = view.findViewById(R.id.txt_zone_row);

        }
    }

    /**
     * Example: position 3 gives 3 % 2 = 1, so the row starts 400 px to the left and slides to 0
     * over 500 ms. Its alpha goes from 0 to 1 over 1000 ms, so the fade ends half a second after
     * the slide.
     */
    private void animateRow(View convertView, int position) {


        ObjectAnimator translation = ObjectAnimator.ofFloat(convertView, View.TRANSLATION_X, 400f, 0f);
        translation.setDuration(500);
        ObjectAnimator translationleft = ObjectAnimator.ofFloat(convertView, View.TRANSLATION_X, -400f, 0f);
        translationleft.setDuration(500);
        ObjectAnimator alphaanime = ObjectAnimator.ofFloat(convertView, View.ALPHA, 0.0f, 1.0f);
        alphaanime.setDuration(1000);


        // even rows slide in from the right, odd rows from the left
        if (position % 2 == 0) {

            startAnimation(translation, alphaanime);

        } else {
            startAnimation(translationleft, alphaanime);
        }
    }


    /**
     * A new set is built on each call, and all the given animators start at the same moment.
     */
    private void startAnimation(Animator... params) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(params);
        mAnimatorSet.start();
    }





}
