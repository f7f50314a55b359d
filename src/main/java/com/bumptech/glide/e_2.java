package com.bumptech.glide;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's own statics holder filed under this package: the face-filter bitmap slots that the
 * filter loaders fill and the renderers draw, the Huawei-services flag, the app's folders and the
 * fragment helper.
 */
public final class e_2 {

    /** Huawei mobile services present; null until a caller decides it. */
    public static Boolean l1;

    /** The bitmaps of the built-in filters, one slot per picture; null while not loaded. */
    public static Bitmap
            A, A0, B, B0, C, C0, D, D0, E, E0, F, F0, G, G0, H, H0, I, I0, J, J0, K, K0, L, L0, M,
            M0, N, N0, O, O0, P, P0, Q, Q0, R, R0, S, S0, T, T0, U, U0, V, V0, W, W0, X, X0, Y, Y0,
            Z, a0_3, b0, c0, d0, e0, f0, g0, h0, i, i0, j, j0, k, k0_3, l, l0, m, m0, n, n0, o,
            o0_3, p, p0, q, q0, r, r0, s, s0, t, t0, u0, u_3, v, v0_3, w0, w_3, x, x0, y, y0, z, z0;

    /**
     * The parts of a custom filter: Z0 face, a1 nose, b1 lips, c1 forehead, d1 babyona,
     * e1 left eye, f1 right eye, g1 glasses, h1 left cheek, i1 right cheek.
     */
    public static Bitmap Z0, a1, b1, c1, d1, e1, f1, g1, h1, i1;

    private e_2() {
    }

    /** Adds fragment into containerId of activity under tag; nothing without an activity. */
    public static void G(FragmentActivity activity, Fragment fragment, int containerId, String tag) {
        if (activity == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag).addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** The public Pictures folder, where the camera saves under its own subfolder. */
    public static String k() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /** The public Downloads folder, which holds the user's fonts folder. */
    public static String l() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /** Tints the image of view. */
    public static void F(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }

    /** Empties every filter slot (built-in and custom), before the next filter loads its own. */
    public static void C() {
        A = null; A0 = null; B = null; B0 = null; C = null; C0 = null; D = null; D0 = null;
        E = null; E0 = null; F = null; F0 = null; G = null; G0 = null; H = null; H0 = null;
        I = null; I0 = null; J = null; J0 = null; K = null; K0 = null; L = null; L0 = null;
        M = null; M0 = null; N = null; N0 = null; O = null; O0 = null; P = null; P0 = null;
        Q = null; Q0 = null; R = null; R0 = null; S = null; S0 = null; T = null; T0 = null;
        U = null; U0 = null; V = null; V0 = null; W = null; W0 = null; X = null; X0 = null;
        Y = null; Y0 = null; Z = null; a0_3 = null; b0 = null; c0 = null; d0 = null; e0 = null;
        f0 = null; g0 = null; h0 = null; i = null; i0 = null; j = null; j0 = null; k = null;
        k0_3 = null; l = null; l0 = null; m = null; m0 = null; n = null; n0 = null; o = null;
        o0_3 = null; p = null; p0 = null; q = null; q0 = null; r = null; r0 = null; s = null;
        s0 = null; t = null; t0 = null; u0 = null; u_3 = null; v = null; v0_3 = null; w0 = null;
        w_3 = null; x = null; x0 = null; y = null; y0 = null; z = null; z0 = null; Z0 = null;
        a1 = null; b1 = null; c1 = null; d1 = null; e1 = null; f1 = null; g1 = null; h1 = null;
        i1 = null;
    }
}
