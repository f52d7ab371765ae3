// Stands in for DiffUtil.DiffResult (androidx recyclerview 1.1.0) as far as an inlined
// dispatchUpdatesTo reads it: e, f = old and new list size, b, c = old and new item statuses,
// d = the callback, g = detectMoves; b(...) = removePostponedUpdate. Moves are not detected.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.FontRequestCallback;
import support.ListDiffCallback;

public class m_2 {
    /** Status flags, in the low 5 bits; the partner position is above them. */
    static final int FLAG_NOT_CHANGED = 1;
    static final int FLAG_CHANGED = 2;
    static final int FLAG_OFFSET = 5;

    public final int[] b;
    public final int[] c;
    public final FontRequestCallback d;
    public final int e;
    public final int f;
    public final boolean g;

    /**
     * snakes are the diagonals sorted by position; the two arrays are reused for the statuses.
     */
    public m_2(ListDiffCallback callback, ArrayList snakes, int[] oldItemStatuses, int[] newItemStatuses,
            boolean detectMoves) {
        this.b = oldItemStatuses;
        this.c = newItemStatuses;
        Arrays.fill(b, 0);
        Arrays.fill(c, 0);
        this.d = callback;
        this.e = callback.E();
        this.f = callback.D();
        this.g = detectMoves;
        p_2 first = snakes.isEmpty() ? null : (p_2) snakes.get(0);
        if (first == null || first.a != 0 || first.b != 0) {
            snakes.add(0, new p_2());
        }
        // Marks each item on a diagonal as changed or not, with the position of its partner.
        for (int i = snakes.size() - 1; i >= 0; i--) {
            p_2 snake = (p_2) snakes.get(i);
            for (int j = 0; j < snake.c; j++) {
                int oldPos = snake.a + j;
                int newPos = snake.b + j;
                int flag = callback.areContentsTheSame(oldPos, newPos) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                b[oldPos] = (newPos << FLAG_OFFSET) | flag;
                c[newPos] = (oldPos << FLAG_OFFSET) | flag;
            }
        }
    }

    /** Takes out the postponed update for the position, shifting the ones after it. */
    public static n_2 b(int posInOwnerList, ArrayList updates, boolean removal) {
        for (int i = updates.size() - 1; i >= 0; i--) {
            n_2 update = (n_2) updates.get(i);
            if (update.a == posInOwnerList && update.c == removal) {
                updates.remove(i);
                for (int j = i; j < updates.size(); j++) {
                    ((n_2) updates.get(j)).b += removal ? 1 : -1;
                }
                return update;
            }
        }
        return null;
    }
}
