/*
 * Connects a ForumPublishActivity to its inflated views. The constructor resolves each required
 * view by id, casts it to the field's declared type and stores it in the activity. The submit
 * button, picture area, video area and type row get a debounced listener that forwards to the
 * activity's onClick. Those four views are also kept here so that unbind can detach their
 * listeners. unbind may run only once and throws on a second call.
 */
package com.ixvera.locallife.ui.forum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;

/**
 * Binds ForumPublishActivity's annotated fields and routes its four clickable views to onClick.
 * unbind() reverses this.
 */
public class ForumPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; this field is also the check against a second unbind.
   */
  private ForumPublishActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners; the activity's
   * own fields are cleared separately.
   */
  private View viewbtnforumsubit;
  private View viewlaypicture;
  private View viewlayvideo;
  private View viewtvforumtype;

  @UiThread
  public ForumPublishActivity_ViewBinding(ForumPublishActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPublishActivity_ViewBinding(final ForumPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_forum_subit, "field 'mBtnForumSubit' and method 'onClick'");
    target.mBtnForumSubit = Utils.castView(view, R.id.btn_forum_subit, "field 'mBtnForumSubit'", Button.class);
    viewbtnforumsubit = view;
    // The debouncing listener ignores clicks that come too close together, so a quick double tap
    // on submit produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step and need no kept reference.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_picture, "field 'mLayPicture' and method 'onClick'");
    target.mLayPicture = Utils.castView(view, R.id.lay_picture, "field 'mLayPicture'", LinearLayout.class);
    viewlaypicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_video, "field 'mLayVideo' and method 'onClick'");
    target.mLayVideo = Utils.castView(view, R.id.lay_video, "field 'mLayVideo'", LinearLayout.class);
    viewlayvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    view = Utils.findRequiredView(source, R.id.tv_forum_type, "field 'mTvForumType' and method 'onClick'");
    target.mTvForumType = Utils.castView(view, R.id.tv_forum_type, "field 'mTvForumType'", SuperTextView.class);
    viewtvforumtype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForumPublishActivity target = this.target;
    // A second unbind throws, because the bindings were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnForumSubit = null;
    target.mEdtContent = null;
    target.mIvPicture = null;
    target.mIvVideo = null;
    target.mLayPicture = null;
    target.mLayVideo = null;
    target.mRecyclerView = null;
    target.mSbvTop = null;
    target.mTvForumType = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewbtnforumsubit.setOnClickListener(null);
    viewbtnforumsubit = null;
    viewlaypicture.setOnClickListener(null);
    viewlaypicture = null;
    viewlayvideo.setOnClickListener(null);
    viewlayvideo = null;
    viewtvforumtype.setOnClickListener(null);
    viewtvforumtype = null;
  }
}
