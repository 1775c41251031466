/*
 * Lays out the exam's questions as numbered tiles whose size can be scaled from the screen size in
 * PreferenceStore. Each tile's background shows whether one of the question's answers has selected
 * set to 1, the flag that AnswerClickListener sets. Tile clicks reach the adapter's listener
 * through QuickClickListener.
 */
package app.voa.exam;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ViewIds;
import app.api.model.Question;
import app.base.list.ItemAdapter;
import app.prefs.PreferenceStore;

import com.ai.voa.R;

public final class QuickQuestionAdapter extends ItemAdapter<Question> {
  /**
   * A ratio of zero or below leaves that dimension as the layout declares it.
   */
  public float widthRatio;
  public float heightRatio;
  public int itemWidth;
  public int itemHeight;

  @Override
  public int getLayoutResId(int type) {
    return R.layout.item_question_quick;
  }

  @Override
  public BaseViewHolder<Question> createViewHolder(View v, int type) {
    QuickViewHolder holder = new QuickViewHolder(v);
    View itemView = holder.itemView;
    ViewGroup.LayoutParams params = itemView.getLayoutParams();

      if (widthRatio > 0) {
          // Example: width 1080 and ratio 0.33 give 356.4, truncated to 356.
          params.width = (int) ((float) (itemWidth) * widthRatio);
      }

      if (heightRatio > 0) {
          params.height = (int) ((float) (itemHeight) * heightRatio);
      }

    return holder;
  }

  @Override
  public void bindViewHolder(BaseViewHolder<Question> holder, int i) {
    holder.bind(items.get(i));
    holder.itemView.setOnClickListener(new QuickClickListener(holder, this));
  }

  public QuickQuestionAdapter(float widthRatio, float heightRatio, int defaultsMask) {
    super();
    // Bits 0 and 1 of the mask make the ratios fall back to -1, which leaves the item size unchanged.
    this.widthRatio = (defaultsMask & 1) != 0 ? -1.0F : widthRatio;
    this.heightRatio = (defaultsMask & 2) != 0 ? -1.0F : heightRatio;
    // Screen sizes are read once here, so later changes in PreferenceStore do not resize this
    // adapter's tiles.
    itemWidth = PreferenceStore.screenWidth;
    itemHeight = PreferenceStore.screenHeight;
  }

  public final class QuickViewHolder extends BaseViewHolder<Question> {
    @Override
    public void bind(Question data) {
      View itemView = this.itemView;
      Question question = data;
      TextView tvPosition = (TextView) itemView.findViewById(ViewIds.tvPosition);
      int pos = getAdapterPosition();
      // The label counts from one, so the first tile shows the prefix followed by 1.
      tvPosition.setText("C\u00e2u " + (pos + 1));
      int size = question.data.answers.size();
      // Each unselected answer before the first selected one sets the dark background, and the
      // first answer with selected 1 sets the accent color and stops; an empty answer list sets
      // neither and keeps the view's current background.
      for (int count = 0; count < size; ++count) {
          if (question.data.answers.get(count).getSelected() == 1) {
              ConstraintLayout root = (ConstraintLayout) itemView.findViewById(ViewIds.root);
              Drawable background = itemView.getResources().getDrawable(R.color.colorAccent);
              root.setBackground(background);
              break;
          }

          ConstraintLayout root = (ConstraintLayout) itemView.findViewById(ViewIds.root);
          Drawable background = itemView.getResources().getDrawable(R.color.colorPrimaryDark);
          root.setBackground(background);
      }
    }

    public QuickViewHolder(View itemView) {
        super(itemView);
    }
  }
}
