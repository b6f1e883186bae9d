/*
 * Draws recognition results over the canvas: for each drawing group that has results, a dashed
 * highlight rectangle around its bounds plus a floating horizontal menu of candidate results
 * placed above or below that rectangle. The host composable keeps a map from line group id to the
 * menu's window bounds, which each overlay fills in after layout and clears when it leaves
 * composition. While results are showing, the host wraps the Activity window's touch callback so
 * any press outside every recorded menu rectangle calls the background-tap callback. Results are
 * sorted by type and turned into header, divider and result rows before the menu lays them out.
 */
package com.weltaren.animationscreen.drawrecognition.ui

import android.app.Activity
import android.view.MotionEvent
import android.view.Window
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.api.drawrecognition.DrawingRecognitionState
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionResultItem
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionState
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType
import com.weltaren.whiteboard.sdk.api.drawrecognition.ShapePathBuilder

private val IconSize = 24.dp
private val MenuWidth = 46.dp

/**
 * Sort rank per type; shapes come first, then text, then clipart, and any type missing here sorts
 * after all of them.
 */
private val TypeOrder = mapOf(
    RecognitionType.SHAPE to 0,
    RecognitionType.TEXT to 1,
    RecognitionType.CLIPART to 2,
)

/**
 * Turns a flat result list into menu rows: one header at the start of each type run, and a divider
 * before every header except the first. Example: [TEXT a, SHAPE b, TEXT c] sorts stably to [SHAPE
 * b, TEXT a, TEXT c] and yields header SHAPE, b, divider, header TEXT, a, c; an empty list yields
 * no rows.
 */
private fun sortAndGroupResults(results: List<RecognitionResultItem>): List<MenuRow> {
    // The sort keeps the input order within each type, so after it every type forms one contiguous
    // run, which is what lets the loop below emit exactly one header per type.
    val sorted = results.sortedWith(compareBy { TypeOrder[it.type] ?: Int.MAX_VALUE })
    val rows = mutableListOf<MenuRow>()
    var lastType: RecognitionType? = null
    for (item in sorted) {
        if (item.type != lastType) {
            // Divider and header ids embed the type, and each type gets at most one of each, so
            // these ids stay distinct as LazyRow keys.
            if (lastType != null) rows.add(MenuRow.Divider("div_${item.type}"))
            rows.add(MenuRow.TypeHeader(item.type, "hdr_${item.type}"))
            lastType = item.type
        }
        rows.add(MenuRow.Result(item))
    }
    return rows
}

@Composable
private fun ResultItemButton(item: RecognitionResultItem, onClick: () -> Unit) {
    // The interaction source is shared with clickable so the pressed state can be read here and
    // shown as a background fill instead of the default ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val bg = if (isPressed) MaterialTheme.colorScheme.primary else Color.Transparent
    val contentColor = if (isPressed) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(bg)
            .clickable(indication = null, interactionSource = interactionSource, onClick = onClick)
            .padding(horizontal = 5.dp)
            .testTag("recognition_result_item_${item.uniqueId}"),
        contentAlignment = Alignment.Center,
    ) {
        when (item) {
            is RecognitionResultItem.TextItem -> Text(
                text = item.displayText,
                modifier = Modifier.widthIn(max = 80.dp),
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            is RecognitionResultItem.ShapeItem -> {
                val density = LocalDensity.current
                val sizePx = with(density) { IconSize.toPx() }
                // Rebuilds the path only when the shape data or the pixel size changes, since this
                // runs on every recomposition, including each press toggle.
                val shapePath = remember(item.shapeType, item.transform, item.fittedVertices, sizePx) {
                    ShapePathBuilder.buildPath(item.shapeType, item.transform, item.fittedVertices, sizePx)
                }
                Canvas(modifier = Modifier.size(IconSize)) {
                    drawShapePath(shapePath, contentColor)
                }
            }

            is RecognitionResultItem.ClipartItem -> Icon(
                imageVector = Icons.Filled.AutoAwesome,
                modifier = Modifier.size(IconSize),
                tint = contentColor,
                contentDescription = item.displayText,
            )
        }
    }
}


private fun DrawScope.drawShapePath(
    shapePath: android.graphics.Path,
    color: Color,
) {
    // The stroke width is in raw pixels, not dp, so the outline gets thinner on denser screens.
    drawPath(
        path = shapePath.asComposePath(),
        color = color,
        style = Stroke(width = 1.8f),
    )
}

@Composable
private fun TypeGroupIndicator(type: RecognitionType) {
    // An unspecified tint draws each icon in its own colors rather than recoloring it.
    val iconTint = Color.Unspecified
    val modifier = Modifier.padding(end = 3.dp)
    when (type) {
        RecognitionType.TEXT -> Icon(
            painter = painterResource(R.drawable.i2),
            modifier = modifier,
            tint = iconTint,
            contentDescription = "Text recognition",
        )
        RecognitionType.SHAPE -> Icon(
            painter = painterResource(R.drawable.h2),
            modifier = modifier,
            tint = iconTint,
            contentDescription = "Shape recognition",
        )
        RecognitionType.CLIPART -> Icon(
            imageVector = Icons.Filled.AutoAwesome,
            modifier = modifier,
            tint = iconTint,
            contentDescription = "Clipart recognition",
        )
    }
}

@Composable
private fun RecognitionResultsMenu(
    results: List<RecognitionResultItem>,
    onResultSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Regrouping runs only when the results list instance changes.
    val rows = remember(results) { sortAndGroupResults(results) }
    Surface(
        modifier = modifier.testTag("recognition_results_menu"),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 4.dp,
        shadowElevation = 4.dp,
    ) {
        LazyRow(
            modifier = Modifier
                .height(MenuWidth)
                .widthIn(max = 400.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each row needs a key that is distinct across the whole row list; results use their
            // uniqueId, which is also what gets passed to onResultSelected.
            items(
                items = rows,
                key = { row ->
                    when (row) {
                        is MenuRow.TypeHeader -> row.id
                        is MenuRow.Divider -> row.id
                        is MenuRow.Result -> row.item.uniqueId
                    }
                },
            ) { row ->
                when (row) {
                    is MenuRow.TypeHeader -> {
                        TypeGroupIndicator(row.type)
                    }
                    is MenuRow.Result -> {
                        ResultItemButton(
                            item = row.item,
                            onClick = { onResultSelected(row.item.uniqueId) },
                        )
                    }
                    is MenuRow.Divider -> {
                        VerticalDivider(
                            modifier = Modifier.fillMaxHeight().padding(
                                start = 11.dp,
                                end = 16.dp
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun RecognitionOverlaysHostComposable(
    recognitionState: RecognitionState,
    onResultSelected: (String) -> Unit,
    onBackgroundTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val window = (context as? Activity)?.window
    // Window-space bounds of each visible menu keyed by line group id; written by the overlays and
    // read by the touch interceptor below.
    val lineGroupBounds = remember { mutableStateMapOf<String, Rect>() }

    // Re-runs whenever the showing flag or the window changes, disposing the previous run first so
    // the earlier callback is restored before a new wrapper is installed.
    DisposableEffect(recognitionState.isShowingResults, window) {
        val originalCallback = window?.callback
        if (window != null && originalCallback != null && recognitionState.isShowingResults) {
            // Delegates every Window.Callback method to the original and overrides only touch
            // dispatch.
            window.callback = object : Window.Callback by originalCallback {
                override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                    // Only the first finger down is tested; the event is always forwarded, so a
                    // tap outside dismisses and still reaches the views underneath.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        val isInsidePopup = lineGroupBounds.values.any {
                            it.contains(Offset(event.x, event.y))
                        }
                        if (!isInsidePopup) {
                            onBackgroundTap()
                        }
                    }
                    return originalCallback.dispatchTouchEvent(event)
                }
            }
        }
        onDispose {
            // Restores the original only if a wrapper was installed; when results were not showing
            // the callback was never replaced.
            if (window != null && window.callback != originalCallback) {
                window.callback = originalCallback
            }
        }
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Groups with no results get no overlay, so their bounds never enter the map.
        recognitionState.drawingStates.forEach { drawingState ->
            if (drawingState.results.isNotEmpty()) {
                val lineGroupId = drawingState.lineGroupId
                // Keying by line group id keeps each overlay's state and dispose effect tied to
                // its group, so removal of a group clears its entry from the bounds map.
                key(lineGroupId) {
                    RecognitionOverlayComposable(
                        state = drawingState,
                        onResultSelected = onResultSelected,
                        lineGroupId = lineGroupId,
                        onBoundsChanged = { b -> lineGroupBounds[lineGroupId] = b },
                        onRemoved = { lineGroupBounds.remove(lineGroupId) },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * Places the menu horizontally centered on the anchor and at the precomputed vertical position.
 * Example: left 100, width 300 and a measured menu width of 200 give center 250 and x 150; left 0,
 * width 40 gives 20 - 100 = -80, raised to menuGap. Only the left edge is clamped; nothing keeps
 * the menu from running past the right side.
 */
private fun measurePopup(
    left: Int,
    width: Int,
    menuGap: Int,
    popupY: Int,
    measureScope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    // Drops minimum size constraints so the menu can measure at its natural size.
    val looseConstraints = constraints.copyMaxDimensions()
    val placeable = measurable.measure(looseConstraints)
    val centerX = left + width / 2
    val popupX = (centerX - placeable.width / 2)
        .coerceAtLeast(menuGap)

    return measureScope.layout(placeable.width, placeable.height) {
        placeable.place(popupX, popupY)
    }
}

private fun reportCoordinates(
    onBoundsChanged: (Rect) -> Unit,
    coords: LayoutCoordinates
) {
    // Window coordinates are used because the touch interceptor compares them against raw event
    // positions from the window.
    onBoundsChanged(coords.boundsInWindow())
}

@Composable
private fun RecognitionOverlayComposable(
    state: DrawingRecognitionState,
    onResultSelected: (String) -> Unit,
    lineGroupId: String,
    onBoundsChanged: (Rect) -> Unit,
    onRemoved: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val bounds = state.bounds
    val density = LocalDensity.current
    val primaryColor = MaterialTheme.colorScheme.primary
    // Runs onRemoved when this overlay leaves composition, removing its stale rectangle from the
    // host's hit-test map.
    DisposableEffect(lineGroupId) {
        onDispose { onRemoved() }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .testTag("recognition_highlight_overlay"),
        ) {
            drawDashedBounds(bounds, primaryColor, density)
        }

        // MenuWidth is applied as the LazyRow's height, so it stands for the menu's vertical
        // extent when choosing above or below.
        val popupWidthPx = with(density) { MenuWidth.roundToPx() }
        val menuGapPx = with(density) { 8.dp.roundToPx() }

        val anchorX = bounds.origin.x.toInt()
        val anchorY = bounds.origin.y.toInt()
        val anchorWidth = bounds.size.width.toInt()

        val anchorBottomY = (bounds.origin.y + bounds.size.height).toInt()
        // Example at density 2: menu 92px, gap 16px; an anchor top of 200 exceeds 108, so the menu
        // goes at y 92; an anchor top of 50 does not, so it goes 16px below the bounds' bottom
        // edge.
        val popupY = if (anchorY > popupWidthPx + menuGapPx) {
            // Enough room above the bounds — place above
            anchorY - popupWidthPx - menuGapPx
        } else {
            // Not enough room above — place below
            anchorBottomY + menuGapPx
        }

        val enterTransition =
            fadeIn(initialAlpha = 0.0f) +
                    scaleIn(initialScale = 0.92f)
        // Visibility is fixed at true, so the enter animation plays once when the overlay first
        // appears and never animates out.
        AnimatedVisibility(
            visible = true,
            enter = enterTransition,
            modifier = Modifier
                .layout { measurable, constraints ->
                    measurePopup(
                        left = anchorX,
                        width = anchorWidth,
                        menuGap = menuGapPx,
                        popupY = popupY,
                        measureScope = this,
                        measurable = measurable,
                        constraints = constraints
                    )
                }
                .onGloballyPositioned { coords ->
                    reportCoordinates(onBoundsChanged, coords)
                },
        ) {
            RecognitionResultsMenu(
                results = state.results,
                onResultSelected = onResultSelected,
            )
        }
    }
}

private fun DrawScope.drawDashedBounds(
    rect: com.weltaren.whiteboard.sdk.api.common.Rect,
    primaryColor: Color,
    density: Density,
) {
    val left = rect.origin.x.toFloat()
    val top = rect.origin.y.toFloat()
    val width = rect.size.width.toFloat()
    val height = rect.size.height.toFloat()

    // A zero or negative width or height draws nothing, including the corner dots.
    if (width <= 0f || height <= 0f) return
    val topLeft = Offset(left, top)
    val size = Size(width, height)
    val strokeWidth = with(density) { 2.dp.toPx() }
    // Dashes are 12px drawn then 6px gap, in pixels rather than dp.
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(12f, 6f),
        phase = 0f,
    )

    drawRect(
        color = primaryColor,
        topLeft = topLeft,
        size = size,
        style = Stroke(
            width = strokeWidth,
            pathEffect = pathEffect,
        ),
    )

    val dotRadius = with(density) { 5.dp.toPx() }
    val right = left + width
    val bottom = top + height

    // One filled dot is centered on each of the four corners of the rectangle.
    val corners = arrayOf(
        Offset(left, top),
        Offset(right, top),
        Offset(left, bottom),
        Offset(right, bottom),
    )

    corners.forEach { center ->
        drawCircle(
            color = primaryColor,
            radius = dotRadius,
            center = center,
        )
    }
}
