package app.ui.list

/** The screen that owns the proposal list; the list's rows reach it through this type. */
interface ProposalClickListener
