/*
 * Supplies a ViewHierarchySignal that describes the ancestors above a given view. provide submits
 * the work to serializer and returns its FutureString, so the tree is walked when that task runs.
 * For each ancestor, a Bundle holds the parent's class name and the child's index within it. The
 * list is then paired with the context and request info.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchyProvider implements SignalSource<ViewHierarchySignal> {
  public final DefaultSerializer serializer;
  public final Context context;
  public final RequestContext requestContext;
  public final View view;

  public ViewHierarchyProvider(DefaultSerializer serializer, Context context, RequestContext requestContext, ViewGroup viewGroup) {
    this.serializer = serializer;
    this.context = context;
    this.requestContext = requestContext;
    this.view = viewGroup;
  }

  @Override
  public final FutureString<ViewHierarchySignal> provide() {
    return serializer.submit(() -> {
      Context context = this.context;
      AdRequestInfo requestInfo = requestContext.requestInfo;
      // Walk up the view tree, recording each parent's type and the child's index in it
      List<Parcelable> list = new ArrayList<>();
      ViewParent parent;
      // The walk stops at a null parent, or after recording a parent that is not a View. The cast
      // in the update step therefore only runs on View parents.
      for (View current = this.view; current != null; current = (View) parent) {
        parent = current.getParent();
        if (parent == null) {
          break;
        }
        // A parent that is not a ViewGroup is recorded with index -1.
        int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(current) : -1;
        Bundle bundle = new Bundle();
        bundle.putString("type", parent.getClass().getName());
        bundle.putInt("index_of_child", index);
        list.add(bundle);
        // The non-View parent has already been added, so the top entry of a chain can be a
        // ViewParent that is not a View.
        if (!(parent instanceof View)) {
          break;
        }
      }
      return new ViewHierarchySignal(context, requestInfo, list);
    });
  }
}
