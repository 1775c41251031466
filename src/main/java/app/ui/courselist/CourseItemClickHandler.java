/*
 * Opens the screen for a tapped lesson item of CourseListFragment. Outside show-all mode, a course
 * must be loaded and free before anything opens. The item's type then picks a video player, an
 * exam or a web view, each started from the stored context.
 */
package app.ui.courselist;

import android.content.Context;
import android.content.Intent;

import app.api.model.Course;
import app.api.model.ExamResult;
import app.base.list.ItemAdapter;
import app.util.AppUtils;

import com.ai.voa.ui.exam.ExamActivity;
import com.ai.voa.ui.learning.video.PlayerActivity;
import com.ai.voa.ui.learning.webview.WebViewFlashActivity;

import org.jetbrains.annotations.NotNull;

public final class CourseItemClickHandler implements ItemAdapter.ItemClickListener<ExamResult> {

        @Override
        public void onItemClick(int position, @NotNull ExamResult data, int action) {
                Context context = this.context;
                CourseListFragment fragment = this.fragment;
                boolean bool = fragment.showAllCourses;
                // A null course, when no detail has arrived yet, or any non-zero price shows a
                // message and stops. For example, price 0.0 continues and price 50.0 does not.
                if (!bool) {
                        Course course = fragment.courseInfo;
                        if (course == null || course.price != 0.0) {
                                fragment.showMessage("Vui lòng đăng ký khoá học trên website của chúng tôi");
                                return;
                        }
                }
                Intent intent;
                switch (data.type) {
                        case 1:
                        // Types 1 and 9 open the same player with auto-play on and TYPE_EXTRA
                        // fixed at 0.
                        case 9:
                                intent = new Intent(context, PlayerActivity.class);
                                intent.putExtra("AUTO_PLAY", true);
                                intent.putExtra("URL_EXTRA", data.url);
                                intent.putExtra("TITLE_EXTRA", data.title);
                                intent.putExtra("TYPE_EXTRA", 0);
                                intent.putExtra("id", data.id);
                                context.startActivity(intent);
                                break;
                        case 2:
                                intent = new Intent(context, ExamActivity.class);
                                // The whole item is serialized with Gson, so ExamActivity receives
                                // every field, not just URL and title.
                                intent.putExtra("json", AppUtils.getGson().toJson(data));
                                context.startActivity(intent);
                                break;
                        case 4:
                                intent = new Intent(context, WebViewFlashActivity.class);
                                intent.putExtra("URL_EXTRA", data.url);
                                intent.putExtra("TITLE_EXTRA", data.title);
                                intent.putExtra("id", data.id);
                                context.startActivity(intent);
                                break;
                        // Any other type, 3 for example, opens nothing and shows no message.
                        default:
                }

        }
        
        /**
         * The fragment supplies the gate state and messages; the context starts every activity.
         */
        public CourseItemClickHandler(CourseListFragment fragment, Context context) {
                this.fragment = fragment;
                this.context = context;
        }
        
        public final CourseListFragment fragment;
        
        public final Context context;
}
