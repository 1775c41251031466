/*
 * Shows a question's answers as radio buttons with at most one checked after a full rebind. The
 * shared state is selectedPosition, which is -1 when nothing is chosen. Each bind checks the
 * button only for the row at that position and attaches a fresh AnswerClickListener, which changes
 * selectedPosition and then rebinds every row.
 */
package app.voa.exam;

import android.view.View;
import android.widget.RadioButton;

import app.ViewIds;
import app.api.model.Answer;
import app.base.list.ItemAdapter;

import com.ai.voa.R;

public final class AnswerAdapter extends ItemAdapter<Answer> {

  public int selectedPosition = -1;

  @Override
  public BaseViewHolder<Answer> createViewHolder(
      final View v, final int itemViewType) {
    return new AnswerViewHolder(v);
  }

  @Override
  public void bindViewHolder(final BaseViewHolder<Answer> holder, final int i) {
    holder.bind(items.get(i));
    View itemView = holder.itemView;
    ((RadioButton) itemView.findViewById(ViewIds.rbAnswer))
        .setOnClickListener(new AnswerClickListener(holder, this));
  }

  @Override
  public int getLayoutResId(final int type) {
    return R.layout.item_answer;
  }

  public final class AnswerViewHolder extends BaseViewHolder<Answer> {

    public AnswerViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(Answer data) {
      View itemView = this.itemView;
      RadioButton rbAnswer = (RadioButton) itemView.findViewById(ViewIds.rbAnswer);
      rbAnswer.setText(data.text);
      RadioButton rbAnswer1 = (RadioButton) itemView.findViewById(ViewIds.rbAnswer);

      int position = getLayoutPosition();
      // Comparing the layout position with selectedPosition also unchecks recycled rows that were
      // checked for another answer.
      rbAnswer1.setChecked(position == selectedPosition);
    }
  }
}
