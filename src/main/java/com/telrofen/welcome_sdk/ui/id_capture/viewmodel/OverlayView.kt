/*
 * Custom view that outlines a four-cornered shape: updatePoints flattens Points into alternating
 * x, y floats, stores them and requests a redraw; onDraw then paints every point and four lines
 * joining the corners. At least four points are needed.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
   private val paint: Paint
   var points: FloatArray? = null
   
   init {
      this.paint = Paint();
      this.paint.setStyle(android.graphics.Paint.Style.FILL);
      this.paint.setColor(-1);
      this.paint.setStrokeWidth(10.0F);
   }

   public override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas);
      val points = this.points
      if (points != null) {
         canvas.drawPoints(points, this.paint);
         // Closes the outline: corner 0 to 1, 1 to 2, 2 to 3, then 3 back to 0.
         canvas.drawLine(points[0], points[1], points[2], points[3], this.paint);
         canvas.drawLine(points[2], points[3], points[4], points[5], this.paint);
         canvas.drawLine(points[4], points[5], points[6], points[7], this.paint);
         canvas.drawLine(points[6], points[7], points[0], points[1], this.paint);
      }
   }

   fun updatePoints(points: Array<Point>) {
      // Flattens the points into consecutive x, y coordinates.
      val size = points.size * 2
      val coordinates = FloatArray(size)
      // Index i reads point i / 2, taking x on even i and y on odd i; for example, i = 5 reads
      // points[2].y.
      for (i in 0 until size) {
         val point = points[i / 2]
         coordinates[i] = (if (i % 2 == 0) point.x else point.y).toFloat()
      }
      this.points = coordinates
      // Schedules onDraw so the new coordinates are drawn.
      this.invalidate()
   }
}
