/*
 * Holds the rows of q0 up to r0 on a single shared coordinate on the side chosen by s0 and feeds
 * that choice into the system passed to d. R tries a direct result: once every included row
 * reports A() or B(), it takes the extreme LEFT, RIGHT, TOP or BOTTOM value, adds u0, passes it to
 * G or H and sets v0. d first calls R. If v0 is set, it clears v0 and only calls mSystem.e.
 * Otherwise it adds a row and a weighted d call per included row, then ties its own pair of
 * variables to U's.
 */
package app.constraint;

public class Barrier extends j_2
{
	/**
	 * Side selector: 0 and 1 pair with I/K, A() and LEFT/RIGHT, while 2 and 3 pair with J/L, B()
	 * and TOP/BOTTOM.
	 */
	public int s0 = 0;
	/**
	 * When true every row in q0 up to r0 takes part; when false only rows whose e() returns true.
	 */
	public boolean t0 = true;
	/**
	 * Offset added to the position computed in R and used as the margin base in d.
	 */
	public int u0 = 0;
	/**
	 * Set only by a successful R, reported by A and B, and cleared by d once consumed.
	 */
	public boolean v0 = false;

	@Override
	public boolean A()
	{
		return v0;
	}

	@Override
	public boolean B()
	{
		return v0;
	}

	/**
	 * Returns false with no side effects if any included row is not yet resolved for the current
	 * axis or if r0 is 0. Example: s0 = 0, LEFT values 10 and 4, u0 = 3 gives position 7 and G(7,
	 * 7).
	 */
	public boolean R()
	{
		boolean allSolved = true;
		for (int i = 0; i < r0; i++)
		{
			f_2 widget = q0[i];
			if (t0 || widget.e())
			{
				if (s0 == 0 || s0 == 1)
				{
					if (!widget.A())
					{
						allSolved = false;
					}
				}
				else if (s0 == 2 || s0 == 3)
				{
					if (!widget.B())
					{
						allSolved = false;
					}
				}
			}
		}
		if (allSolved && r0 > 0)
		{
			int position = 0;
			boolean just = false;
			for (int i = 0; i < r0; i++)
			{
				f_2 widget = q0[i];
				if (t0 || widget.e())
				{
					// The first included row seeds position, so the starting 0 never wins the min
					// or max comparison.
					if (!just)
					{
						if (s0 == 0)
						{
							position = widget.i(e_2.a_2.LEFT).c();
						}
						else if (s0 == 1)
						{
							position = widget.i(e_2.a_2.RIGHT).c();
						}
						else if (s0 == 2)
						{
							position = widget.i(e_2.a_2.TOP).c();
						}
						else if (s0 == 3)
						{
							position = widget.i(e_2.a_2.BOTTOM).c();
						}
						just = true;
					}
					if (s0 == 0)
					{
						position = Math.min(position, widget.i(e_2.a_2.LEFT).c());
					}
					else if (s0 == 1)
					{
						position = Math.max(position, widget.i(e_2.a_2.RIGHT).c());
					}
					else if (s0 == 2)
					{
						position = Math.min(position, widget.i(e_2.a_2.TOP).c());
					}
					else if (s0 == 3)
					{
						position = Math.max(position, widget.i(e_2.a_2.BOTTOM).c());
					}
				}
			}
			position = position + u0;
			if (s0 == 0 || s0 == 1)
			{
				G(position, position);
			}
			else
			{
				H(position, position);
			}
			v0 = true;
			return true;
		}
		return false;
	}

	/**
	 * Maps the side to an axis index: 0 for s0 0 or 1, 1 for s0 2 or 3, -1 for anything else.
	 */
	public int S()
	{
		if (s0 == 0 || s0 == 1)
		{
			return 0;
		}
		else if (s0 == 2 || s0 == 3)
		{
			return 1;
		}
		return -1;
	}

	@Override
	public void d(f2.c_2 mSystem, boolean optimize)
	{
		// Q is ordered I, K, J, L by index, so Q[s0] is always the anchor of the chosen side.
		Q[0] = I;
		Q[2] = J;
		Q[1] = K;
		Q[3] = L;
		for (int i = 0; i < Q.length; i++)
		{
			Q[i].i = mSystem.l(Q[i]);
		}
		if (s0 >= 0 && s0 < 4)
		{
			e_2 barrierAnchor = Q[s0];
			// Once R has resolved a position, no rows are added; the flag is cleared so that the
			// next call computes again.
			if (!v0)
			{
				this.R();
			}
			if (v0)
			{
				v0 = false;
				if (s0 == 0 || s0 == 1)
				{
					mSystem.e(I.i, Z);
					mSystem.e(K.i, Z);
				}
				else if (s0 == 2 || s0 == 3)
				{
					mSystem.e(J.i, a0);
					mSystem.e(L.i, a0);
				}
				return;
			}
			// An included row with m() == 3 (or q() == 3 on the vertical axis) and both opposite
			// anchors attached suppresses the stronger weight below.
			boolean setParentEquals = false;
			for (int i = 0; i < r0; i++)
			{
				f_2 widget = q0[i];
				if (t0 || widget.e())
				{
					if (s0 == 0 || s0 == 1)
					{
						if (widget.m() == 3)
						{
							if (widget.I.f != null && widget.K.f != null)
							{
								setParentEquals = true;
								break;
							}
						}
					}
					if (s0 == 2 || s0 == 3)
					{
						if (widget.q() == 3)
						{
							if (widget.J.f != null && widget.L.f != null)
							{
								setParentEquals = true;
								break;
							}
						}
					}
				}
			}
			boolean setParentEqual = I.e() || K.e();
			boolean setOppositeParentEqual = J.e() || L.e();
			boolean ensureMaxSize = false;
			if (!setParentEquals)
			{
				if ((s0 == 0 && setParentEqual) || (s0 == 2 && setOppositeParentEqual)
						|| (s0 == 1 && setParentEqual)
						|| (s0 == 3 && setOppositeParentEqual))
				{
					ensureMaxSize = true;
				}
			}
			// Strength 5 is used only when no such row exists and one of this object's own anchors
			// on the axis reports e().
			int strength = ensureMaxSize ? 5
					: 4;
			for (int i = 0; i < r0; i++)
			{
				f_2 widget = q0[i];
				if (t0 || widget.e())
				{
					f2.f_2 targetVariable = mSystem.l(widget.Q[s0]);
					widget.Q[s0].i = targetVariable;
					// A row's own margin g counts only when its anchor points back to this object.
					int localMargin = 0;
					if (widget.Q[s0].f != null) {
						if (widget.Q[s0].f.d == this)
						{
							localMargin = localMargin + widget.Q[s0].g;
						}
					}
					// Sides 0 and 2 subtract the local margin and use row.f, and sides 1 and 3 add
					// it and use row.e. With u0 = 8 and g = 3, that gives 5 versus 11.
					if (s0 == 0 || s0 == 2)
					{
						f2.f_2 A = barrierAnchor.i;
						f2.f_2 B = targetVariable;
						int margin = u0 - localMargin;
						f2.b_2 row = mSystem.m();
						f2.f_2 slack = mSystem.n();
						slack.d = 0;
						row.f(A, B, slack, margin);
						mSystem.c(row);
					}
					else
					{
						f2.f_2 A = barrierAnchor.i;
						f2.f_2 B = targetVariable;
						int margin = u0 + localMargin;
						f2.b_2 row = mSystem.m();
						f2.f_2 slack = mSystem.n();
						slack.d = 0;
						row.e(A, B, slack, margin);
						mSystem.c(row);
					}
					mSystem.d(barrierAnchor.i, targetVariable, u0 + localMargin, strength);
				}
			}
			// Weight 8 ties the object's two variables on the axis together, then weights 4 and 0
			// relate it to U's variables.
			if (s0 == 0)
			{
				mSystem.d(K.i, I.i, 0, 8);
				mSystem.d(I.i, U.K.i, 0, 4);
				mSystem.d(I.i, U.I.i, 0, 0);
			}
			else if (s0 == 1)
			{
				mSystem.d(I.i, K.i, 0, 8);
				mSystem.d(I.i, U.I.i, 0, 4);
				mSystem.d(I.i, U.K.i, 0, 0);
			}
			else if (s0 == 2)
			{
				mSystem.d(L.i, J.i, 0, 8);
				mSystem.d(J.i, U.L.i, 0, 4);
				mSystem.d(J.i, U.J.i, 0, 0);
			}
			else if (s0 == 3)
			{
				mSystem.d(J.i, L.i, 0, 8);
				mSystem.d(J.i, U.J.i, 0, 4);
				mSystem.d(J.i, U.L.i, 0, 0);
			}
		}
	}

	@Override
    public String toString()
	{
		// Produces "[Barrier] " + i0 + " {a, b}", listing each row's i0 separated by commas.
		String debugName = "[Barrier] " + i0 +
				" {";
		for (int i = 0; i < r0; i++)
		{
			f_2 widget = q0[i];
			if (i > 0)
			{
				debugName += ", ";
			}
			debugName += widget.i0;
		}
		debugName += "}";
		return debugName;
	}

	/**
	 * Returns true unconditionally.
	 */
	@Override
	public boolean e()
	{
		return true;
	}
}
