/*
 * Draws a filled rectangle or oval with one line of centered text on top, plus an optional darker
 * outline. Callers use a staged builder: builder() gives the ShapeStep view, defaults() switches
 * to BuilderOptions for size, color and style, andThen() goes back to ShapeStep, and buildRect or
 * buildRound picks the shape and constructs the drawable. The constructor copies the builder's
 * values into final fields and prepares two Paints, which draw uses alongside the fill Paint
 * inherited from ShapeDrawable. A width, height or text size of -1 means the value comes from the
 * bounds at draw time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class TextShapeDrawable extends ShapeDrawable {

  public static ShapeStep builder() {
    return new Builder();
  }

  public final Paint textPaint;
  public final Paint borderPaint;
  public final int intrinsicHeight;
  public final int intrinsicWidth;
  public final int borderWidth;
  public final int fillColor;
  public final String text;
  public final RectShape shape;
  public final float cornerRadius;
  public final int textSize;

  public TextShapeDrawable(Builder builder) {
    super(Builder.getShape(builder));

    shape = Builder.getShape(builder);
    intrinsicHeight = Builder.getHeight(builder);
    intrinsicWidth = Builder.getWidth(builder);
    cornerRadius = builder.cornerRadius;

    // Uppercasing uses the default locale; with the flag off the text is kept as given.
    text = Builder.isToUpperCase(builder) ? Builder.getText(builder).toUpperCase() : Builder.getText(builder);
    fillColor = Builder.getBackgroundColor(builder);
    textSize = Builder.getTextSize(builder);

    // Initialize the paint for the text
    textPaint = new Paint();
    textPaint.setColor(builder.textColor);
    textPaint.setAntiAlias(true);
    textPaint.setFakeBoldText(Builder.isBold(builder));
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTypeface(Builder.getTypeface(builder));
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setStrokeWidth(Builder.getBorderWidth(builder));

    // Initialize the paint for the border:
    borderWidth = Builder.getBorderWidth(builder);
    borderPaint = new Paint();
    borderPaint.setColor(darken(fillColor));
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);

    // Fill color of the shape:
    getPaint().setColor(fillColor);

  }

  /**
   * Scales each RGB channel by 0.9 and truncates: for the default grey, 136 becomes 122 in every
   * channel. Color.rgb returns full alpha, so any transparency of the input is dropped.
   */
  public final int darken(int color) {
    return Color.rgb((int) (0.9f * Color.red(color)),
            (int) (0.9f * Color.green(color)),
            (int) (0.9f * Color.blue(color)));
  }

  public final void drawShape(Canvas canvas) {
    RectF shape = new RectF(getBounds());
    // A stroke is centered on its path, so insetting by half the width keeps the outline inside
    // the bounds; a width of 4 shrinks the rect by 2 per side, while an odd width of 3 insets by
    // only 1.
    shape.inset(borderWidth/2, borderWidth/2);

    final RectShape area = this.shape;
    // RoundRectShape uses cornerRadius, which the builder leaves at 0; any other RectShape falls
    // back to a plain rectangle.
    if (area instanceof OvalShape) {
      canvas.drawOval(shape, borderPaint);
    } else if (area instanceof RoundRectShape) {
      canvas.drawRoundRect(shape, cornerRadius, cornerRadius, borderPaint);
    } else {
      canvas.drawRect(shape, borderPaint);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    Rect bounds = getBounds();

    if (borderWidth > 0) {
      drawShape(canvas);
    }

    // Translating to the bounds' corner makes the text coordinates below relative to the drawable;
    // restoreToCount undoes it.
    int count = canvas.save();
    canvas.translate(bounds.left, bounds.top);

    // Draw the text centered
    final int width = this.intrinsicWidth < 0 ? bounds.width() : this.intrinsicWidth;
    final int height = this.intrinsicHeight < 0 ? bounds.height() : this.intrinsicHeight;
    int fontSize = this.textSize;
    // Bounds of 100 by 60 with width, height and text size left at -1 give a font size of 30.
    if (fontSize < 0) fontSize = Math.min(width, height) / 2;
    textPaint.setTextSize(fontSize);
    // x is the center because the text Paint is center-aligned; ascent is negative, so subtracting
    // the mean of descent and ascent lowers the baseline until the glyphs sit centered, e.g.
    // height 60, ascent -28, descent 7 puts it at 30 + 10.5 = 40.5.
    canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);

    canvas.restoreToCount(count);
  }

  @Override
  public int getIntrinsicWidth() {
    // -1 when no width was set, which tells the framework there is no intrinsic size.
    return intrinsicWidth;
  }

  @Override
  public int getIntrinsicHeight() {
    return intrinsicHeight;
  }

  @Override
  public void setAlpha(int alpha) {
    // Alpha and the color filter reach only the text Paint, not the fill or outline.
    textPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    textPaint.setColorFilter(cf);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }


  public interface ShapeStep {
    /**
     * Draw the shape as a rect
     *
     * @param text  The text to display inside the drawable
     * @param color The background color for the drawable
     * @return The built drawable
     */
    TextShapeDrawable buildRect(String text, int color);

    /** Draw the shape as an oval (a circle when width and height are equal). */
    TextShapeDrawable buildRound(String text, int color);

    BuilderOptions defaults();
  }

  public interface RectConfigured {
  }

  public interface BuilderOptions {
    BuilderOptions setTextSize(int size);

    BuilderOptions setWidth(int width);


    BuilderOptions setHeight(int height);


    BuilderOptions setTextColor(int color);

    BuilderOptions toUpperCase2();

    BuilderOptions bold();

    ShapeStep andThen();
  }

  /**
   * One object implements every stage interface, so each stage method returns this under a
   * narrower type; settings stay on the builder for any later build.
   */
  public static class Builder implements BuilderOptions, ShapeStep, RectConfigured {
    public String text = "";
    public int backgroundColor = 0xFF888888;
    public int textColor = Color.WHITE;
    public int borderWidth = 0;

    public int width = -1;
    public int height = -1;
    public RectShape shape = new RectShape();
    public Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    public int textSize = -1;
    public float cornerRadius;
    public boolean bold = false;
    public boolean toUpperCase = false;

    public Builder() {
    }

    public static RectShape getShape(Builder builder) {
      return builder.shape;
    }

    public static int getBorderWidth(Builder builder) {
      return builder.borderWidth;
    }

    public static Typeface getTypeface(Builder builder) {
      return builder.typeface;
    }

    public static boolean isToUpperCase(Builder builder) {
      return builder.toUpperCase;
    }

    public static int getHeight(Builder builder) {
      return builder.height;
    }

    public static int getBackgroundColor(Builder builder) {
      return builder.backgroundColor;
    }

    public static boolean isBold(Builder builder) {
      return builder.bold;
    }

    public static String getText(Builder builder) {
      return builder.text;
    }

    public static int getWidth(Builder builder) {
      return builder.width;
    }

    public static int getTextSize(Builder builder) {
      return builder.textSize;
    }

    @Override
    public BuilderOptions setTextSize(int size) {
      this.textSize = size;
      return this;
    }

    @Override
    public BuilderOptions setWidth(int width) {
      this.width = width;
      return this;
    }

    @Override
    public BuilderOptions setHeight(int height) {
      this.height = height;
      return this;
    }

    @Override
    public BuilderOptions setTextColor(int color) {
      this.textColor = color;
      return this;
    }

    @Override
    public BuilderOptions toUpperCase2() {
      this.toUpperCase = true;
      return this;
    }

    @Override
    public BuilderOptions bold() {
      this.bold = true;
      return this;
    }

    @Override
    public BuilderOptions defaults() {
      return this;
    }

    @Override
    public ShapeStep andThen() {
      return this;
    }

    @Override
    public TextShapeDrawable buildRect(String text, int color) {
      useRect();
      return build(text, color);
    }

    @Override
    public TextShapeDrawable buildRound(String text, int color) {
      this.shape = new OvalShape();
      return build(text, color);
    }

    public RectConfigured useRect() {
      this.shape = new RectShape();
      return this;
    }

    /**
     * The drawable reads the builder only in its constructor, so later builder changes do not
     * affect an already built drawable.
     */
    public TextShapeDrawable build(String text, int color) {
      this.backgroundColor = color;
      this.text = text;
      TextShapeDrawable result = new TextShapeDrawable(this);
      return result;
    }
  }
}
