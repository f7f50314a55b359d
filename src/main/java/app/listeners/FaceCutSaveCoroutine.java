package app.listeners;

import android.graphics.Bitmap;

import app.utils.ImageUtils;
import com.zenvato.alaWad3k.activity_out.FaceCutActivity;

/**
 * Crops the face bitmap and launches FaceCutSetupCoroutine with the cropped result.
 */
public final class FaceCutSaveCoroutine extends nn.i_2 implements sn.p_2 {
    public final FaceCutActivity activity;

    public FaceCutSaveCoroutine(FaceCutActivity faceCutActivity, ln.f_2 continuation) {
        super(continuation);
        this.activity = faceCutActivity;
    }

    @Override
    public final ln.f_2 create(Object obj, ln.f_2 continuation) {
        return new FaceCutSaveCoroutine(this.activity, continuation);
    }

    @Override // sn.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((FaceCutSaveCoroutine) create((bo.v_2) obj, (ln.f_2) obj2)).invokeSuspend(hn.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        FaceCutActivity faceCutActivity = this.activity;
        int zero = 0;
        // The crop runs before the setup coroutine is built, so setup receives the cropped bitmap
        // rather than faceBitmap.
        Bitmap cc = ImageUtils.cropColorMargins(faceCutActivity.faceBitmap, 0);
        go.d_2 dispatcher = bo.e0_2.a;
        ln.k_2 ctx = fo.n_2.a;
        FaceCutSetupCoroutine faceCutSetupCoroutine = new FaceCutSetupCoroutine(cc, faceCutActivity, null);
        ln.l_2 emptyContext = ln.l_2.a;

        // starts faceCutSetupCoroutine in a new coroutine with default flags
        if ((2 & 1) != 0) {
            ctx = emptyContext;
        }
        // With the constant 2, (2 & 1) is 0, so ctx is kept. (2 & 2) is 2, so start is always 1.
        int start;
        if ((2 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        ln.k_2 newContext = p9.j_2.f(emptyContext, ctx, true);
        go.d_2 dispatcher2 = bo.e0_2.a;
        if (newContext != dispatcher2 && newContext.k(t9.a_2.y) == null) {
            newContext = newContext.j(dispatcher2);
        }
        bo.a_2 coroutine;
        // Because start is always 1 and never 2, the bo.m1_2 branch is the one taken.
        if ((start == 2 ? 1 : zero) != 0) {
            coroutine = new bo.g1_2(newContext, faceCutSetupCoroutine);
        } else {
            coroutine = new bo.m1_2(newContext, true);
        }
        coroutine.S(start, coroutine, faceCutSetupCoroutine);
        return hn.m_2.a;
    }
}
