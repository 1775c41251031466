// Placeholder for src/main/java/app/course/list2/CourseListFragment.kt while that file is not in the build
// (build-tools/prepare-android.sh links it only then), so the courses tab in the build can hold it.
package app.course.list2

class CourseListFragment : androidx.fragment.app.Fragment()
