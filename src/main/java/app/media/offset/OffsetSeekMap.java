package app.media.offset;

import wb.s_2;
import wb.t_2;
import wb.u_2;

public final class OffsetSeekMap implements t_2 {
    public final OffsetTrackOutput offsetOutput;
    public final t_2 seekMap;

    public OffsetSeekMap(OffsetTrackOutput offsetOutput, t_2 seekMap) {
        this.offsetOutput = offsetOutput;
        this.seekMap = seekMap;
    }

    /**
     * Positions from the wrapped map get offset added back, so seeks land on upstream positions.
     * For example, 500 with offset 1000 becomes 1500. The first field of each point is kept as is.
     */
    @Override
    public final s_2 h(long position) {
        s_2 seekPoints = this.seekMap.h(position);
        long offset = this.offsetOutput.offset;
        u_2 first = seekPoints.a;
        u_2 newFirst = new u_2(first.a, first.b + offset);
        u_2 second = seekPoints.b;
        return new s_2(newFirst, new u_2(second.a, second.b + offset));
    }

    @Override
    public final boolean e() {
        return this.seekMap.e();
    }

    @Override
    public final long i() {
        return this.seekMap.i();
    }
}
