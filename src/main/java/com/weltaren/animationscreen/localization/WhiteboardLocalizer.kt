/*
 * Translates Whiteboard SDK localization keys into text from the app's Android string resources. A
 * private map built at construction pairs each supported SDK key with a string resource id.
 * createLocalizer wraps that map and the held Context in an ILocalizer object that the SDK can
 * call. Each localize call looks the key up in the map and, on a hit, loads the string through the
 * Context at that moment. Several keys share one resource id, so they show identical text.
 */
package com.weltaren.animationscreen.localization

import android.content.Context
import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.api.localization.ILocalizer
import com.weltaren.whiteboard.sdk.api.localization.LocalizableKey

/**
 * Keeps the Context for the whole life of the instance, because strings are loaded lazily on every
 * localize call rather than copied up front. The class does not implement ILocalizer itself; it
 * only hands one out through createLocalizer. The map is filled once, when the class is
 * constructed, and is shared by every localizer it produces.
 */
class WhiteboardLocalizer(private val context: Context) {

    /**
     * This map maps Whiteboard SDK translation keys to Android string resource ids.
     * Any translation key that does not have a corresponding entry here will not be translated
     */
    private val resourceIdMap = mapOf(
            // MARK: Action name keys
            LocalizableKey.ActionName_SelectAll to R.string.v9,
            LocalizableKey.ActionName_SelectAllIncludingBackground to R.string.u9,
            LocalizableKey.ActionName_DeselectAll to R.string.m9,
            LocalizableKey.ActionName_Activate to R.string.k9,
            LocalizableKey.ActionName_Delete to R.string.E3,
            LocalizableKey.ActionName_Copy to R.string.Ec,
            LocalizableKey.ActionName_Paste to R.string.Kc,
            LocalizableKey.ActionName_Duplicate to R.string.Gc,
            LocalizableKey.ActionName_DragACopy to R.string.Fc,
            LocalizableKey.ActionName_ZoomReset to R.string.r9,
            LocalizableKey.ActionName_ZoomIn to R.string.y9,
            LocalizableKey.ActionName_ZoomInOnePercent to R.string.o9,
            LocalizableKey.ActionName_ZoomOut to R.string.z9,
            LocalizableKey.ActionName_ZoomOutOnePercent to R.string.l9,
            LocalizableKey.ActionName_ZoomToFitContent to R.string.A9,
            LocalizableKey.ActionName_RotateToStraighten to R.string.Nc,
            LocalizableKey.ActionName_Rotate90DegreesLeft to R.string.s9,
            LocalizableKey.ActionName_Rotate90DegreesRight to R.string.t9,
            LocalizableKey.ActionName_ArrangeBringToFront to R.string.Ac,
            LocalizableKey.ActionName_ArrangeBringForward to R.string.Bc,
            LocalizableKey.ActionName_ArrangeBringBackward to R.string.Mc,
            LocalizableKey.ActionName_ArrangeBringToBack to R.string.Lc,
            LocalizableKey.ActionName_Group to R.string.Hc,
            LocalizableKey.ActionName_Ungroup to R.string.Oc,
            LocalizableKey.ActionName_AlignLeft to R.string.wc,
            LocalizableKey.ActionName_AlignHorizontalCenter to R.string.vc,
            LocalizableKey.ActionName_AlignRight to R.string.xc,
            LocalizableKey.ActionName_AlignTop to R.string.yc,
            LocalizableKey.ActionName_AlignVerticalCenter to R.string.zc,
            LocalizableKey.ActionName_AlignBottom to R.string.uc,
            LocalizableKey.ActionName_ToggleLock to R.string.w9,
            LocalizableKey.ActionName_SetLink to R.string.Ic,
            LocalizableKey.ActionName_SetAlphaIncreaseOpacity to R.string.i9,
            LocalizableKey.ActionName_SetAlphaIncreaseOpacityOnePercent to R.string.j9,
            LocalizableKey.ActionName_SetAlphaDecreaseOpacity to R.string.g9,
            LocalizableKey.ActionName_SetAlphaDecreaseOpacityOnePercent to R.string.h9,
            LocalizableKey.ActionName_FillDrawing to R.string.g7,
            LocalizableKey.ActionName_FinishDrawing to R.string.f7,
            // MARK: Multimedia errors
            LocalizableKey.Multimedia_PermissionDeniedForMicrophone to R.string.Jb,
            // MARK: Operation name keys
            LocalizableKey.OperationName_Draw to R.string.Dh,
            LocalizableKey.OperationName_Highlight to R.string.Ph,
            LocalizableKey.OperationName_Erase to R.string.Jh,
            LocalizableKey.OperationName_Add_document_object to R.string.yh,
            LocalizableKey.OperationName_Add_graphic_object to R.string.zh,
            LocalizableKey.OperationName_Add_layer to R.string.Ah,
            LocalizableKey.OperationName_Add_scene to R.string.Qh,
            LocalizableKey.OperationName_Insert_scene to R.string.Qh,
            LocalizableKey.OperationName_Browse to R.string.Bh,
            LocalizableKey.OperationName_Draw_shape to R.string.Fh,
            LocalizableKey.OperationName_Geometry to R.string.Th,
            LocalizableKey.OperationName_Hide_objects to R.string.Oh,
            LocalizableKey.OperationName_Hide_object to R.string.Nh,
            LocalizableKey.OperationName_Show_objects to R.string.ji,
            LocalizableKey.OperationName_Show_object to R.string.ii,
            LocalizableKey.OperationName_Lock_objects to R.string.Rh,
            LocalizableKey.OperationName_Unlock_objects to R.string.ni,
            LocalizableKey.OperationName_Add_member to R.string.Mh,
            LocalizableKey.OperationName_Move_member to R.string.Mh,
            LocalizableKey.OperationName_Move_members to R.string.Mh,
            LocalizableKey.OperationName_Move_members_to_new_group to R.string.Mh,
            LocalizableKey.OperationName_Play_audio to R.string.Uh,
            LocalizableKey.OperationName_Play_video to R.string.Vh,
            LocalizableKey.OperationName_Point to R.string.Wh,
            LocalizableKey.OperationName_Property_change to R.string.Gh,
            LocalizableKey.OperationName_Continous_property_change to R.string.Gh,
            LocalizableKey.OperationName_Recording_edition to R.string.Ih,
            LocalizableKey.OperationName_Recording_edition_proxy to R.string.Ih,
            LocalizableKey.OperationName_Record_audio to R.string.Xh,
            LocalizableKey.OperationName_Record_video to R.string.Yh,
            LocalizableKey.OperationName_Remove_object to R.string.bi,
            LocalizableKey.OperationName_Remove_layer to R.string.ai,
            LocalizableKey.OperationName_Remove_member to R.string.bi,
            LocalizableKey.OperationName_Remove_scene to R.string.ci,
            LocalizableKey.OperationName_Resize to R.string.ei,
            LocalizableKey.OperationName_Time_markers_edition to R.string.li,
            LocalizableKey.OperationName_Seek to R.string.fi,
            LocalizableKey.OperationName_Shift_graphic_object to R.string.gi,
            LocalizableKey.OperationName_Shift_layer to R.string.hi,
            LocalizableKey.OperationName_Type to R.string.ki,
            LocalizableKey.OperationName_Zoom to R.string.oi,
            LocalizableKey.OperationName_Replace to R.string.di,

            LocalizableKey.OperationName_Draw_fill to R.string.Eh,
            LocalizableKey.OperationName_Match to R.string.Sh,
            LocalizableKey.OperationName_Edit_equation to R.string.Hh,
            LocalizableKey.OperationName_Flood_fill to R.string.Lh,
            LocalizableKey.OperationName_Delete_all_drawings to R.string.Ch,
            LocalizableKey.OperationName_Global_Erase to R.string.Jh,
            LocalizableKey.OperationName_Eraser_Snapshot to R.string.Kh,
            LocalizableKey.OperationName_Add_audio to R.string.xh
    )

    /**
     * Each call builds a new anonymous ILocalizer, but all of them read the same map and the same
     * Context from this instance. They therefore return equal strings for equal keys. No state is
     * kept between calls, so this method may be called any number of times and in any order
     * relative to localize.
     */
    fun createLocalizer(): ILocalizer {
        // The object expression captures the enclosing WhiteboardLocalizer, which is how localize
        // reaches resourceIdMap and context without its own fields. Because of that capture, any
        // returned localizer keeps the Context reachable for as long as the localizer itself is
        // held.
        return object : ILocalizer {
            /**
             * The result depends only on the key. The return type is nullable, and null comes back
             * for any key absent from the map; a mapped key always yields the loaded resource
             * string.
             */
            override fun localize(key: LocalizableKey, vararg params: Any?): String? {
                // The lookup and the load are chained with let, so getString runs only when the
                // map holds an id; for a missing key the safe call short-circuits to null without
                // touching resources. For example, OperationName_Add_scene and
                // OperationName_Insert_scene map to the same id, so both produce the same text.
                // Since getString runs at call time, the returned text follows whatever
                // configuration and locale the held Context has when the SDK asks, not when the
                // map was built.
                return resourceIdMap[key]?.let {
                    context.getString(it)
                }
            }
        }
    }
}
