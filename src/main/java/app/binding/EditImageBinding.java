/*
 * Binds the image editor layout into EditorBinding by locating forty views and passing six of them
 * to the superclass. It has no variables, so the dirty flag only records that a rebind is pending,
 * and executeBindings clears it under the lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;

public final class EditImageBinding extends EditorBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array. Ids run from 1 to 39 and slot 0
     * is left for the root, so the array must hold forty entries.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_edit, 1);
        sViewsWithIds.put(R.id.edit_image_blured, 2);
        sViewsWithIds.put(R.id.edit_image, 3);
        sViewsWithIds.put(R.id.draw_view, 4);
        sViewsWithIds.put(R.id.draw_toolsRecycler, 5);
        sViewsWithIds.put(R.id.root_banner, 6);
        sViewsWithIds.put(R.id.share_lay, 7);
        sViewsWithIds.put(R.id.save_lay,8);
        sViewsWithIds.put(R.id.image_tools, 9);
        sViewsWithIds.put(R.id.edit_main, 10);
        sViewsWithIds.put(R.id.stock_lay, 11);
        sViewsWithIds.put(R.id.searchstockcontainer, 12);
        sViewsWithIds.put(R.id.brown_stock_lne, 13);
        sViewsWithIds.put(R.id.option_stock_container, 14);
        sViewsWithIds.put(R.id.backwar_web, 15);
        sViewsWithIds.put(R.id.forward, 16);
        sViewsWithIds.put(R.id.reaload_web, 17);
        sViewsWithIds.put(R.id.googleSearch, 18);
        sViewsWithIds.put(R.id.exit_web, 19);
        sViewsWithIds.put(R.id.progress_Stock, 20);
        sViewsWithIds.put(R.id.edit_erase_image_options, 21);
        sViewsWithIds.put(R.id.edit_erase_move_image, 22);
        sViewsWithIds.put(R.id.image_inside_edit_erase_image_size, 23);
        sViewsWithIds.put(R.id.text_inside_edit_erase_image_size, 24);
        sViewsWithIds.put(R.id.edit_erase_image_Attributes, 25);
        sViewsWithIds.put(R.id.edit_erase_image_size, 26);
        sViewsWithIds.put(R.id.two_options_second_choice_text, 27);
        sViewsWithIds.put(R.id.edit_erase_colorRemove, 28);
        sViewsWithIds.put(R.id.seek_blur_container, 29);
        sViewsWithIds.put(R.id.seekbar_blur, 30);
        sViewsWithIds.put(R.id.utilityRecyclerView, 31);
        sViewsWithIds.put(R.id.fill_stoke_lay, 32);
        sViewsWithIds.put(R.id.tv_stroke_width, 33);
        sViewsWithIds.put(R.id.seek__bar_draw_Size, 34);
        sViewsWithIds.put(R.id.rb_fill, 35);
        sViewsWithIds.put(R.id.rb_stroke, 36);
        sViewsWithIds.put(R.id.alpha_erase_container, 37);
        sViewsWithIds.put(R.id.alpha_seek_erase, 38);
        sViewsWithIds.put(R.id.overall_frag, 39);
    }

    public long dirtyFlags = -1;
    public EditImageBinding(View root) {
        // The count 40 has to exceed the largest index in sViewsWithIds, which is 39, because each
        // mapped view is stored at its index.
        this(null, root, mapBindings(null, root, 40, null, sViewsWithIds));
    }

    private EditImageBinding(Object bindingComponent, View root,
            Object[] bindings) {
        // Each argument is cast to the type at that position in the superclass's parameter list:
        // activity_edit (1), brown_stock_lne (13), edit_image (3), the root FrameLayout (0),
        // overall_frag (39) and utilityRecyclerView (31). A changed index or a view of another
        // type here throws ClassCastException during inflation.
        super(bindingComponent, root, (FrameLayout) bindings[1] , (View) bindings[13] , (AddErraseImageView) bindings[3] , (FrameLayout) bindings[0] , (FrameLayout) bindings[39] , (RecyclerView) bindings[31]);
        // toolsLayout is a superclass field; its binding marker tag is dropped once the view has
        // been mapped.
        this.toolsLayout.setTag(null);
        // Registering the binding on the root lets it be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings report true until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
