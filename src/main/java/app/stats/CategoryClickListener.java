/*
 * Opens ListMyLearningActivity for one of seven cards on MyLearningFragment, with the card chosen
 * by the index given at construction. On click, the index selects the integer put in the "type"
 * extra, and the clicked view's context builds the intent. The stored fragment then starts it, so
 * that fragment must be a MyLearningFragment or the cast fails.
 */
package app.stats;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ai.voa.ui.mylearning.list.ListMyLearningActivity;

public final class CategoryClickListener implements View.OnClickListener {
        /**
         * Nothing is checked here; an index outside 0 to 6, or a fragment of another class, fails
         * only when the view is clicked.
         */
        public CategoryClickListener(int index, Object fragment) {
                this.index = index;
                this.fragment = fragment;
        }

        @Override
        public final void onClick(View it) {
                // The index is not passed through unchanged: 0 sends 1 and 1 sends 0, while 2, 3
                // and 6 send themselves, and 4 sends 5 while 5 sends 4. For example, the cvLive
                // card, built with index 1, opens the list with type 0.
                switch(this.index) {
                        case 0:
                                Context context = it.getContext();
                                Intent intent = new Intent(context, ListMyLearningActivity.class);
                                intent.putExtra("type", 1);
                                ((MyLearningFragment)this.fragment).startActivity(intent);
                                return;
                        case 1:
                                context = it.getContext();
                                intent = new Intent(context, ListMyLearningActivity.class);
                                intent.putExtra("type", 0);
                                ((MyLearningFragment)this.fragment).startActivity(intent);
                                return;
                        case 2:
                                context = it.getContext();
                                intent = new Intent(context, ListMyLearningActivity.class);
                                intent.putExtra("type", 2);
                                ((MyLearningFragment)this.fragment).startActivity(intent);
                                return;
                        case 3:
                                context = it.getContext();
                                intent = new Intent(context, ListMyLearningActivity.class);
                                intent.putExtra("type", 3);
                                ((MyLearningFragment)this.fragment).startActivity(intent);
                                return;
                        case 4:
                                context = it.getContext();
                                intent = new Intent(context, ListMyLearningActivity.class);
                                intent.putExtra("type", 5);
                                ((MyLearningFragment)this.fragment).startActivity(intent);
                                return;
                        case 5:
                                context = it.getContext();
                                intent = new Intent(context, ListMyLearningActivity.class);
                                intent.putExtra("type", 4);
                                ((MyLearningFragment)this.fragment).startActivity(intent);
                                return;
                        case 6:
                                context = it.getContext();
                                intent = new Intent(context, ListMyLearningActivity.class);
                                intent.putExtra("type", 6);
                                ((MyLearningFragment)this.fragment).startActivity(intent);
                                return;
                        // Any index without a case throws NullPointerException, and no activity
                        // starts.
                        default:
                                throw new NullPointerException();
                }
        }

        /**
         * Both fields are fixed at construction; fragment is held as Object and cast on every
         * click.
         */
        public final int index;
        public final Object fragment;
}
