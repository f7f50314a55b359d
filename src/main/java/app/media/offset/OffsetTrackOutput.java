package app.media.offset;

import wb.l_2;
import wb.t_2;
import wb.w_2;

public final class OffsetTrackOutput implements l_2 {
    public final long offset;
    public final l_2 output;

    public OffsetTrackOutput(long offset, l_2 output) {
        this.offset = offset;
        this.output = output;
    }

    @Override
    public final void a() {
        this.output.a();
    }

    /**
     * The seek map is wrapped so its positions get offset added before output sees them. Track
     * lookups and a() pass straight through.
     */
    @Override
    public final void f(t_2 seekMap) {
        OffsetSeekMap offsetSeeker = new OffsetSeekMap(this, seekMap);
        this.output.f(offsetSeeker);
    }

    @Override
    public final w_2 i(int id, int type) {
        return this.output.i(id, type);
    }
}
