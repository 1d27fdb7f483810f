/*
 * Applies property-style transforms (alpha, pivot, 3D rotation, scale, translation, scroll) to a
 * View through a never-ending Animation. Setters store the values in fields, and
 * applyTransformation rebuilds a matrix from them on every draw pass. attachTo keeps one instance
 * per view in a weak map and reattaches a new one if the view's animation was replaced. Each
 * geometry setter first snapshots the view's current on-screen bounds, then changes its field. It
 * then invalidates the union of the old and new bounds in the parent, so both the vacated and the
 * newly covered areas repaint.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
  /**
   * True when the platform API level, parsed from the Build.VERSION.SDK string, is below 11.
   */
  public static final boolean LEGACY_SDK = Integer.valueOf(Build.VERSION.SDK) < 11;
  /**
   * Keys are held weakly, so an entry goes away once its view is collected. The values refer back
   * to the view only through a WeakReference, so they don't keep their own keys alive.
   */
  public static final WeakHashMap<View, ViewTransformAnimation> ANIMATORS = new WeakHashMap<View, ViewTransformAnimation>();

  public final Camera camera = new Camera();
  public final WeakReference<View> viewRef;

  public float alpha = 1;
  public boolean hasPivot;
  public float pivotX;
  public float pivotY;
  public float rotationX;
  public float rotationY;
  public float rotationZ;
  public float scaleX = 1;
  public float scaleY = 1;
  public float translationX;
  public float translationY;

  public final RectF startBounds = new RectF();
  public final RectF tmpBounds = new RectF();
  public final Matrix matrix = new Matrix();

  public ViewTransformAnimation(View view) {
    // Zero duration with fillAfter means the animation finishes at once but its transformation
    // stays applied to the view afterwards.
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<View>(view);
  }

  /**
   * A cached instance is reused only while it is still the view's current animation. If something
   * else replaced it, a fresh instance starts at identity values, so earlier alpha, scale and
   * similar settings are not carried over.
   */
  public static ViewTransformAnimation attachTo(View view) {
    ViewTransformAnimation anim = ANIMATORS.get(view);
    if (anim == null || anim != view.getAnimation()) {
      anim = new ViewTransformAnimation(view);
      ANIMATORS.put(view, anim);
    }
    return anim;
  }

  public float getAlpha() {
    return alpha;
  }

  public void setAlpha(float alpha) {
    // Alpha does not move the view's bounds, so only the view itself is invalidated, not the
    // parent region.
    if (this.alpha != alpha) {
      this.alpha = alpha;
      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  /**
   * Converts an absolute x in parent coordinates into a translation from the layout position: left
   * 100 and x 130 give translationX 30. getX applies the same rule in reverse.
   */
  public void setX(float x) {
    View view = viewRef.get();
    if (view != null) {
      setTranslationX(x - view.getLeft());
    }
  }

  public float getX() {
    View view = viewRef.get();
    return view == null ? 0 : view.getLeft() + translationX;
  }

  public float getPivotX() {
    return pivotX;
  }

  public void setPivotX(float pivotX) {
    // The first call applies even when the value matches, because the pivot is still the default
    // centre. Setting one axis marks the pivot as explicit, so the other axis then uses its stored
    // value (0 by default), not the centre. For a 200×100 view, setPivotX(50) alone gives a pivot
    // of (50, 0), not (50, 50).
    if (!hasPivot || this.pivotX != pivotX) {
      snapshotStartBounds();
      this.hasPivot = true;
      this.pivotX = pivotX;
      invalidateUnion();
    }
  }

  public float getPivotY() {
    return pivotY;
  }

  public void setPivotY(float pivotY) {
    if (!hasPivot || this.pivotY != pivotY) {
      snapshotStartBounds();
      this.hasPivot = true;
      this.pivotY = pivotY;
      invalidateUnion();
    }
  }

  public float getRotationX() {
    return rotationX;
  }

  public void setRotationX(float rotationX) {
    if (this.rotationX != rotationX) {
      snapshotStartBounds();
      this.rotationX = rotationX;
      invalidateUnion();
    }
  }

  public float getRotationY() {
    return rotationY;
  }

  public void setRotationY(float rotationY) {
    if (this.rotationY != rotationY) {
      snapshotStartBounds();
      this.rotationY = rotationY;
      invalidateUnion();
    }
  }

  public float getRotationZ() {
    return rotationZ;
  }

  public void setRotationZ(float rotationZ) {
    if (this.rotationZ != rotationZ) {
      snapshotStartBounds();
      this.rotationZ = rotationZ;
      invalidateUnion();
    }
  }

  public float getScaleX() {
    return scaleX;
  }

  public void setScaleX(float scaleX) {
    if (this.scaleX != scaleX) {
      snapshotStartBounds();
      this.scaleX = scaleX;
      invalidateUnion();
    }
  }

  public float getScaleY() {
    return scaleY;
  }

  public void setScaleY(float scaleY) {
    if (this.scaleY != scaleY) {
      snapshotStartBounds();
      this.scaleY = scaleY;
      invalidateUnion();
    }
  }

  /**
   * Scroll is passed straight through to the view and not stored here, so it needs no bounds
   * snapshot or matrix update.
   */
  public void setScrollX(int scrollX) {
    View view = viewRef.get();
    if (view != null) {
      view.scrollTo(scrollX, view.getScrollY());
    }
  }

  public int getScrollX() {
    View view = viewRef.get();
    return view == null ? 0 : view.getScrollX();
  }

  public void setScrollY(int scrollY) {
    View view = viewRef.get();
    if (view != null) {
      view.scrollTo(view.getScrollX(), scrollY);
    }
  }

  public int getScrollY() {
    View view = viewRef.get();
    return view == null ? 0 : view.getScrollY();
  }

  public float getTranslationX() {
    return translationX;
  }

  public void setTranslationX(float translationX) {
    if (this.translationX != translationX) {
      snapshotStartBounds();
      this.translationX = translationX;
      invalidateUnion();
    }
  }

  public float getTranslationY() {
    return translationY;
  }

  public void setTranslationY(float translationY) {
    if (this.translationY != translationY) {
      snapshotStartBounds();
      this.translationY = translationY;
      invalidateUnion();
    }
  }

  public float getY() {
    View view = viewRef.get();
    return view == null ? 0 : view.getTop() + translationY;
  }

  public void setY(float y) {
    View view = viewRef.get();
    if (view != null) {
      setTranslationY(y - view.getTop());
    }
  }

  @Override
  public void applyTransformation(float time, Transformation transformation) {
    View view = viewRef.get();
    if (view != null) {
      transformation.setAlpha(alpha);

      Matrix matrix = transformation.getMatrix();
      applyMatrix(matrix, view);
    }
  }

  /**
   * Must run before a field changes so that startBounds holds the pre-change area that
   * invalidateUnion merges in.
   */
  public final void snapshotStartBounds() {
    View view = viewRef.get();
    if (view != null) {
      computeBounds(startBounds, view);
    }
  }

  /**
   * The rectangle is in parent coordinates. Floor and ceil round it outward, so fractional edges
   * such as 10.4 to 50.6 invalidate 10 to 51 and leave no unrepainted sliver.
   */
  public final void invalidateUnion() {
    View view = viewRef.get();
    if (view != null && view.getParent() != null) {
      RectF tmpBounds = this.tmpBounds;
      computeBounds(tmpBounds, view);
      tmpBounds.union(startBounds);

      ((View) view.getParent()).invalidate(
              (int) Math.floor(tmpBounds.left),
              (int) Math.floor(tmpBounds.top),
              (int) Math.ceil(tmpBounds.right),
              (int) Math.ceil(tmpBounds.bottom));
    }
  }

  /**
   * Maps the view's local 0,0,w,h rectangle through the current transform and shifts it by left
   * and top into parent coordinates. It resets and reuses the shared matrix field, so its contents
   * are overwritten on each call.
   */
  public final void computeBounds(RectF bounds, View view) {
    int w = view.getWidth();
    int h = view.getHeight();
    bounds.set(0, 0, w, h);

    Matrix matrix = this.matrix;
    matrix.reset();
    applyMatrix(matrix, view);
    matrix.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());

    // The swaps keep left ≤ right and top ≤ bottom before the rectangle is unioned and rounded.
    if (bounds.right < bounds.left) {
      float f = bounds.right;
      bounds.right = bounds.left;
      bounds.left = f;
    }

    if (bounds.bottom < bounds.top) {
      float f = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = f;
    }
  }

  // Builds rotation, scale and translation around the pivot (view centre when none is set)
  public final void applyMatrix(Matrix matrix, View view) {
    // Only post-multiplies onto the matrix passed in, unless rotation overwrites it through
    // camera.getMatrix, so callers pass a reset or fresh matrix.
    int w = view.getWidth();
    int h = view.getHeight();
    float px = hasPivot ? pivotX : .5f * w;
    float py = hasPivot ? pivotY : .5f * h;

    float rx = rotationX;
    float ry = rotationY;
    float rz = rotationZ;
    if (rx != 0 || ry != 0 || rz != 0) {
      Camera camera = this.camera;
      camera.save();
      camera.rotateX(rx);
      camera.rotateY(ry);
      camera.rotateZ(-rz);
      camera.getMatrix(matrix);
      camera.restore();

      // Moving the pivot to the origin before the camera rotation and back after it makes the
      // rotation turn about the pivot rather than the top-left corner.
      matrix.preTranslate(-px, -py);
      matrix.postTranslate(px, py);
    }

    float sx = scaleX;
    float sy = scaleY;
    if (sx != 1 || sy != 1) {
      // Scaling comes after rotation, in screen axes. The extra translation keeps the pivot fixed:
      // with width 200, pivot 100 and sx 2, the shift is −(100/200)·(400−200) = −100, so point 100
      // scales to 200 and returns to 100.
      matrix.postScale(sx, sy);
      matrix.postTranslate(
              -(px / w) * (sx * w - w),
              -(py / h) * (sy * h - h)
      );
    }

    // Translation is applied last, so it shifts the result by exact pixels, unaffected by scale or
    // rotation.
    matrix.postTranslate(translationX, translationY);
  }
}
