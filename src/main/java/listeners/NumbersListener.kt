package listeners

/** The owner of a search header's numbers button (SearchHeader.onNumbersClicked); the header calls nothing on it yet. */
interface NumbersListener
