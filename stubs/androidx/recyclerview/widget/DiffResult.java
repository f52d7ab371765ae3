// Stands in for DiffUtil.DiffResult (androidx recyclerview 1.1.0) as far as an inlined
// dispatchUpdatesTo reads it, with its fields public. Moves are not detected.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.FontRequestCallback;
import support.ListDiffCallback;

public class DiffResult {
    /** Status flags, in the low 5 bits; the partner position is above them. */
    static final int FLAG_NOT_CHANGED = 1;
    static final int FLAG_CHANGED = 2;
    static final int FLAG_OFFSET = 5;

    public final int[] oldItemStatuses;
    public final int[] newItemStatuses;
    public final FontRequestCallback callback;
    public final int oldListSize;
    public final int newListSize;
    public final boolean detectMoves;

    /**
     * snakes are the diagonals sorted by position; the two arrays are reused for the statuses.
     */
    public DiffResult(ListDiffCallback callback, ArrayList snakes, int[] oldItemStatuses, int[] newItemStatuses,
            boolean detectMoves) {
        this.oldItemStatuses = oldItemStatuses;
        this.newItemStatuses = newItemStatuses;
        Arrays.fill(oldItemStatuses, 0);
        Arrays.fill(newItemStatuses, 0);
        this.callback = callback;
        this.oldListSize = callback.getOldListSize();
        this.newListSize = callback.getNewListSize();
        this.detectMoves = detectMoves;
        DiffSnake first = snakes.isEmpty() ? null : (DiffSnake) snakes.get(0);
        if (first == null || first.x != 0 || first.y != 0) {
            snakes.add(0, new DiffSnake());
        }
        // Marks each item on a diagonal as changed or not, with the position of its partner.
        for (int i = snakes.size() - 1; i >= 0; i--) {
            DiffSnake snake = (DiffSnake) snakes.get(i);
            for (int j = 0; j < snake.size; j++) {
                int oldPos = snake.x + j;
                int newPos = snake.y + j;
                int flag = callback.areContentsTheSame(oldPos, newPos) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                oldItemStatuses[oldPos] = (newPos << FLAG_OFFSET) | flag;
                newItemStatuses[newPos] = (oldPos << FLAG_OFFSET) | flag;
            }
        }
    }

    /** Takes out the postponed update for the position, shifting the ones after it. */
    public static DiffPostponedUpdate removePostponedUpdate(int posInOwnerList, ArrayList updates, boolean removal) {
        for (int i = updates.size() - 1; i >= 0; i--) {
            DiffPostponedUpdate update = (DiffPostponedUpdate) updates.get(i);
            if (update.posInOwnerList == posInOwnerList && update.removal == removal) {
                updates.remove(i);
                for (int j = i; j < updates.size(); j++) {
                    ((DiffPostponedUpdate) updates.get(j)).currentPos += removal ? 1 : -1;
                }
                return update;
            }
        }
        return null;
    }
}
