/*
 * Shows one image, given by a "url" argument, in a PhotoView, with a back button that finishes the
 * host activity. Companion.newInstance attaches the arguments, onCreate reads the URL into
 * imageUrl, and onViewCreated wires the back button and starts the Glide load. Views are looked up
 * through a per-fragment id cache that onDestroyView empties.
 */
package app.image.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ViewIds;
import app.ui.base.BaseFragment;

import com.ai.voa.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageViewerFragment extends BaseFragment {

  public static final Factory Companion = new Factory(null);

  /**
   * {@inheritDoc}
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_image_only, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reset first, so a missing bundle or a missing "url" key leaves "" rather than null:
    // arguments {url: "a.jpg"} give "a.jpg", and no arguments give "".
    imageUrl = "";
    {
      var arg = getArguments();
      if (arg != null) {
        var url = arg.getString("url");
        if (url != null) {
          imageUrl = url;
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    {
      // The cast expects an ImageView under view_back; the click does nothing once the fragment
      // has no activity.
      var element = (ImageView) findCachedView(ViewIds.view_back);
      element.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View v) {
          Activity activity = ImageViewerFragment.this.getActivity();
          if (activity != null) {
            activity.finish();
          }
        }
      });
    }
    // The same drawable is both the placeholder and the error image, so it shows while loading and
    // stays if the URL is empty or fails.
    Glide.with(view.getContext()).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into((PhotoView) findCachedView(ViewIds.view_image));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptied after super.onDestroyView(), so later lookups go back to the root view.
    clearViewCache();
  }

  /**
   * Maps boxed view ids to views and is created on the first findCachedView call.
   */
  public HashMap viewCache;
  public String imageUrl = "";


  public static final class Factory {
    public final ImageViewerFragment newInstance(Bundle args) {
      ImageViewerFragment fragment = new ImageViewerFragment();
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * The marker is ignored; Companion passes null.
     */
    public Factory(DefaultConstructorMarker marker) {
    }
  }

  /**
   * While the root view is null it returns null and caches nothing. A null result from
   * findViewById is stored too, but it reads as not cached and is looked up again.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      // Created lazily, so clearViewCache before any lookup finds null and does nothing.
      viewCache = new HashMap<>();
    }
    var content = (View) viewCache.get(id);
    final View result;
    if (content == null) {
      var root = getView();
      if (root == null) {
        result = null;
      } else {
        content = root.findViewById(id);
        viewCache.put(id, content);
        result = content;
      }
    } else {
      result = content;
    }

    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

}
