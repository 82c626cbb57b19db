/*
 * Draws a horizontal row of step icons joined by lines, dimming the steps and lines after
 * currentStep and, optionally, animating one line next to animatingStep. Setting mStepperEntities
 * fixes the step count and sizes the line arrays. onMeasure stores the resolved size in fields,
 * and every onDraw calls layoutPoints to place the icons from that size before it draws the icons
 * and then the lines. A single Paint, whose color comes from the attributes, is shared by icons
 * and lines; its alpha is set before each draw, 255 for active and 76 for dimmed. currentStep and
 * the animation fields are plain vars, so a change shows only after the view is redrawn.
 */
package com.brireno.club.ui.widget.stepper

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import com.brireno.screen.R
import com.brireno.club.helper.dpToPx
import com.brireno.club.utils.LogUtil

@SuppressLint("CustomViewStyleable")
class StepperView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    // Steps below this index draw as passed, and the lines below it draw as active.
    var currentStep = 0

    // This also overwrites mSteps, so the steps attribute applies only until a list is set.
    var mStepperEntities: List<StepperEntity> = ArrayList()
        set(value) {
            val size = value.size
            mSteps = size
            // There is one line slot per gap between icons. For example, 4 entities give 3 lines,
            // and an empty list gives none.
            lineStarts = IntArray((size - 1).coerceAtLeast(0))
            lineEnds = IntArray((size - 1).coerceAtLeast(0))
            field = value
            invalidate()
        }

    // When true, the current step is drawn as passed rather than highlighted, because the first
    // branch of drawIcon can then never match.
    private var reverse = false
    // With animationMode 0: if animatingStep is above currentStep, the line just before it fills
    // in; if it is below, the line just after it empties and the current icon is dimmed.
    private var animatingStep = 0
    // Used as a fraction of line length: 0 and 1 put the boundary between the active and inactive
    // parts at opposite ends of the animated line.
    private var animationProgress = 0f

    // 全局尺寸变量
    private var measuredWidth = 0
    private var measuredHeight = 0
    private var separateWidth = 0

    // x coordinates of each line's start and end, indexed by the step on its left and filled by
    // layoutPoints.
    private var lineStarts: IntArray? = null
    private var lineEnds: IntArray? = null

    private var animator: ValueAnimator? = null

    private val defaultSteps: Int = 4
    private val defaultPadding: Int = dpToPx(4)
    private val defaultStrokeWidth: Int = dpToPx(1)
    private val defaultIconSize: Int = dpToPx(20)
    private val defaultColor: Int = 0x5960FF


    /**
     * Configurable attribute.
     */
    var mSteps: Int
    private val horizontalPadding: Int
    private val strokeWidth: Int
    private val iconSize: Int
    private val color: Int
    // Only 0 turns on the animated drawing paths; with the default of 1, every line is drawn
    // either fully active or fully inactive.
    private var animationMode: Int = 1
    private val points: MutableList<Point> = ArrayList()

    /**
     * Variables that is created only once at runtime to avoid allocations in onDraw.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun layoutPoints() {
        // Worked example: width 400, iconSize 60, 4 steps gives separateWidth (400 - 60) / 3 =
        // 113. Step 0 sits at x = 0, step 1 at 113, step 2 at 226, and the last step at 400 - 60
        // = 340. The points are passed to drawBitmap as left and top. One step sits at x = 0.
        separateWidth = (measuredWidth - iconSize) / (mSteps - 1).coerceAtLeast(1)
        points.clear()
        for (i in 0 until mSteps) {
            // The first and last icons are pinned to the edges, so rounding in separateWidth
            // shifts only the middle ones.
            if (i == 0) {
                points.add(
                    i,
                    Point(/* x = */ 0, /* y = */ (measuredHeight - iconSize) / 2)
                )
            } else if (i == mSteps - 1) {
                points.add(
                    i,
                    Point(
                        /* x = */ measuredWidth - iconSize,
                        /* y = */ (measuredHeight - iconSize) / 2
                    )
                )
            } else {
                points.add(
                    i,
                    Point(
                        /* x = */ separateWidth * i,
                        /* y = */ (measuredHeight - iconSize) / 2
                    )
                )
            }
        }
        // Compute all start (x, y) points for lines between icons
        for (i in 0 until mSteps - 1) {
            lineStarts?.set(i, points[i].x + iconSize + horizontalPadding)
            // Compute all end (x, y) points for lines between icons
            lineEnds?.set(i, points[i + 1].x - horizontalPadding)
        }
    }

    // Sets the stroke width and alpha on the shared paint on every call, so no alpha left over
    // from drawIcon carries into a line.
    private fun drawLine(
        canvas: Canvas?,
        startX: Int,
        endX: Int,
        startY: Int,
        active: Boolean
    ) {
        paint.strokeWidth = strokeWidth.toFloat()
        if (active) {
            paint.alpha = 255
            canvas?.drawLine(
                /* startX = */ startX.toFloat(),
                /* startY = */ startY.toFloat(),
                /* stopX = */ endX.toFloat(),
                /* stopY = */ startY.toFloat(),
                /* paint = */ paint
            )
        } else {
            paint.alpha = 76
            canvas?.drawLine(
                /* startX = */ startX.toFloat(),
                /* startY = */ startY.toFloat(),
                /* stopX = */ endX.toFloat(),
                /* stopY = */ startY.toFloat(),
                /* paint = */ paint
            )
        }
    }

    // Picks the opacity from the icon's place relative to currentStep. Without reverse, with 4
    // steps and currentStep 2, icons 0 and 1 take the passed branch at full opacity, icon 2 takes
    // the highlighted branch, and icon 3 takes the upcoming branch at 76. With reverse, the passed
    // branch also covers the current icon.
    private fun drawIcon(canvas: Canvas, index: Int, centerX: Float, centerY: Float) {
        when {
            index == currentStep && (if (reverse) index > currentStep else index >= currentStep) -> {
                // During a backward animation, where animatingStep is below currentStep, the
                // current icon is drawn dim.
                if (animationMode == 0 && animatingStep < currentStep) {
                    paint.alpha = 76
                } else {
                    paint.alpha = 255
                }
                // Highlighted a step and drawing it
                canvas.drawBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        mStepperEntities[index].icon
                    ),/* x = */
                    centerX,
                    /* y = */ centerY,
                    /* paint = */ paint
                )
            }
            !(if (reverse) index > currentStep else index >= currentStep) -> {
                if (animationMode == 0) {
                    if (index == animatingStep && animatingStep < currentStep) {
                        paint.alpha = 255
                    } else {
                        paint.alpha = 255
                    }
                }else{
                    paint.alpha = 255
                }
                // Draw a passed step
                canvas.drawBitmap(
                    BitmapFactory.decodeResource(resources, mStepperEntities[index].icon),
                    centerX,
                    centerY,
                    paint
                )
            }
            else -> { // Upcoming step
                paint.alpha = 76
                canvas.drawBitmap(
                    BitmapFactory.decodeResource(resources, mStepperEntities[index].icon),
                    centerX,
                    centerY,
                    paint
                )
            }
        }
    }


    /**
     * Calculate the view size.
     */
    private fun resolveViewSize(suggestedSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val availableSize = MeasureSpec.getSize(measureSpec)
        val resolvedSize: Int = when (mode) {
            MeasureSpec.EXACTLY -> {
                availableSize
            }
            MeasureSpec.AT_MOST -> {
                suggestedSize.coerceAtMost(availableSize)
            }
            else -> { // Unspecified (-> MeasureSpec.UNSPECIFIED)
                suggestedSize
            }
        }
        if (resolvedSize < suggestedSize) {
            LogUtil.warn("talku_", "The view is too small, the content might get cut")
        }
        return resolvedSize
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            if (animator!!.isRunning) {
                animator!!.cancel()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until the step list is set.
        if (mStepperEntities.isEmpty()) return
        // Layout is redone on every draw, so it always uses the latest measured size and step
        // count.
        layoutPoints()
        for (i in 0 until mSteps) {
            drawIcon(
                /* canvas = */ canvas,
                /* index = */ i,
                /* centerX = */ points[i].x.toFloat(),
                /* centerY = */ points[i].y.toFloat()
            )
        }
        for (i in 0..(lineStarts!!).size - 1) {
            // Forward animation: line i ends at the icon of animatingStep, and its active part
            // grows from the start. With start 68, end 105 and progress 0.5, animatedX is 68 + 0.5
            // × 37 = 86.5, which truncates to 86.
            if (animationMode == 0 && i == animatingStep - 1 && animatingStep > currentStep) {
                val animatedX =
                    (lineStarts!![i] + animationProgress * (lineEnds!![i] - lineStarts!![i])).toInt()
                LogUtil.debug(
                    "talku_app_path",
                    "前一步 animatedX is $animatedX & mSeparateWidth is $separateWidth"
                )

                // 绘制动画线段
                drawLine(
                    /* canvas = */ canvas,
                    /* startX = */ lineStarts!![i],
                    /* endX = */ animatedX,
                    /* startY = */ points[i].y + iconSize / 2,
                    /* active = */ true
                )
                drawLine(
                    /* canvas = */ canvas,
                    /* startX = */ animatedX,
                    /* endX = */ lineEnds!![i],
                    /* startY = */ points[i].y + iconSize / 2,
                    /* active = */ false
                )

            } else {
                // Backward animation: line i leaves the icon of animatingStep, and its active part
                // shrinks back toward the start. With the same numbers, progress 0.5 gives 105 -
                // 18.5 = 86.5, which truncates to 86, and progress 1 leaves the whole line
                // inactive.
                if (animationMode == 0 && i == animatingStep && animatingStep < currentStep) {
                    val animatedX =
                        (lineEnds!![i] - animationProgress * (lineEnds!![i] - lineStarts!![i])).toInt()
                    LogUtil.debug(
                        "talku_app_path",
                        "当前步 animatedX is $animatedX & mSeparateWidth is $separateWidth"
                    )
                    // 绘制动画线段
                    drawLine(
                        /* canvas = */ canvas,
                        /* startX = */ lineStarts!![i],
                        /* endX = */ animatedX,
                        /* startY = */ points[i].y + iconSize / 2,
                        /* active = */ true
                    )
                    drawLine(
                        /* canvas = */ canvas,
                        /* startX = */ animatedX,
                        /* endX = */ lineEnds!![i],
                        /* startY = */ points[i].y + iconSize / 2,
                        /* active = */ false
                    )

                } else {
                    // Line i joins step i to step i + 1 and is active once step i is passed; its
                    // y, the icon top plus half the icon size, is the icons' vertical center.
                    if (i < currentStep) {
                        drawLine(
                            /* canvas = */ canvas,
                            /* startX = */ lineStarts!![i],
                            /* endX = */ lineEnds!![i],
                            /* startY = */ points[i].y + iconSize / 2,
                            /* active = */ true
                        )
                    } else {
                        drawLine(
                            /* canvas = */ canvas,
                            /* startX = */ lineStarts!![i],
                            /* endX = */ lineEnds!![i],
                            /* startY = */ points[i].y + iconSize / 2,
                            /* active = */ false
                        )
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The wanted width counts only the suggested minimum and padding; the height fits an icon.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        // For example, no minimum height, an icon size of 20 px and 4 px of padding above and
        // below give 28.
        val desiredHeight = suggestedMinimumHeight.coerceAtLeast(iconSize) + paddingTop + paddingBottom
        measuredWidth = resolveViewSize(
            /* suggestedSize = */ desiredWidth,
            /* measureSpec = */ widthMeasureSpec
        )
        // The width field must already be set here, because the also block passes both fields to
        // setMeasuredDimension, which replaces the size that super.onMeasure stored.
        measuredHeight = resolveViewSize(
        /* suggestedSize = */ desiredHeight,
        /* measureSpec = */ heightMeasureSpec
    ).also { this@StepperView.setMeasuredDimension(measuredWidth, it) }

    }


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Stepper)

        // Configurable properties
        mSteps = typedArray.getInt(R.styleable.Stepper_steps, defaultSteps)
        // Dimensions are read as whole pixels; the defaults are 4 dp of padding, a 1 dp stroke and
        // 20 dp icons.
        horizontalPadding = typedArray.getDimensionPixelOffset(
            R.styleable.Stepper_horizontalPadding, defaultPadding
        )
        strokeWidth = typedArray.getDimensionPixelOffset(
            R.styleable.Stepper_strokeWidth, defaultStrokeWidth
        )
        iconSize = typedArray.getDimensionPixelOffset(
            R.styleable.Stepper_iconSize, defaultIconSize
        )
        color = typedArray.getColor(R.styleable.Stepper_android_color, defaultColor)
        typedArray.recycle()
        paint.style = Paint.Style.FILL
        // This one color serves both lines and icons; drawLine and drawIcon change only its alpha.
        paint.color = color
    }
}
