package callbacks

/** A screen that hosts a face cut (the crop or the draw-cut view). */
interface CutListener
