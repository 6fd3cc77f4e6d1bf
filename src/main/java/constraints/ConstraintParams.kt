package constraints

import androidx.constraintlayout.widget.ConstraintLayout

/** Constraint layout parameters of a view that wraps its content; the caller sets its constraints. */
class ConstraintParams : ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
