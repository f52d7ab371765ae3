/*
 * Backs a RecyclerView of chat entries with two lists: getItemCount, getItemViewType and
 * onBindViewHolder read only visibleEntries, while callers fill entries and then call applyDiff.
 * applyDiff diffs the two lists through EntryDiffCallback, turns the matched stretches into
 * batched remove, insert, move and change notices on this adapter, and then copies entries into
 * visibleEntries. Entries of type 4 become request rows with accept and cancel buttons, and every
 * other type becomes a message row styled from the entry and AppSettings. Clicks are handed to
 * EntryClickListener and EntryLongClickListener with an action code for each control.
 */
package chat.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffResult;
import androidx.recyclerview.widget.DiffSnake;

import app.model.ChatEntry;
import app.model.ChatItem;
import app.ui.FontRequestCallback;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.emoji.EmojiTextView;
import prefs.AppSettings;
import util.AppUiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/**
 * Shows chat entries in a RecyclerView. visibleEntries is what the view currently shows, and entries is
 * the target list that applyDiff moves it to.
 */
public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose items are cast to ChatEntry on every read, so it must hold only ChatEntry
     * objects.
     */
    public final ArrayList visibleEntries;
    /**
     * Edited by callers and emptied by clearEntries; its contents reach the screen only when
     * applyDiff copies them into visibleEntries.
     */
    public final ArrayList entries;
    public final Context context;
    /**
     * Read once in the constructor for the theme and again on every bind for the text size.
     */
    public final AppSettings prefs;
    public final ChatItem conversation;
    /**
     * Resolved once in the constructor, so a theme change only shows in an adapter built after it.
     */
    public final int textColor;

    /**
     * Both lists start empty, so nothing is shown until entries is filled and applyDiff runs.
     */
    public ChatMessageAdapter(ChatActivity context, ChatItem conversation) {
        this.context = context;
        this.prefs = new AppSettings(context);
        this.visibleEntries = new ArrayList();
        this.entries = new ArrayList();
        this.conversation = conversation;
        boolean darkTheme = this.prefs.isDarkTheme();
        // The light theme uses colorText and the dark theme uses colorWhite.
        int color = context.getResources().getColor(!darkTheme ? R.color.colorText : R.color.colorWhite);
        this.textColor = color;
    }

    @Override
    public int getItemCount() {
        // Counts only visibleEntries, so items added to entries stay hidden until applyDiff copies
        // them over.
        return this.visibleEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatEntry item = (ChatEntry) this.visibleEntries.get(position);
        // The entry's type is used as the view type. Only 4 has its own layout; every other
        // value gets the message layout.
        return item.type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the parent's.
        LayoutInflater inflater = LayoutInflater.from(this.context);

        if (viewType == 4) {
            // attachToRoot is false, so RecyclerView adds the row itself.
            View requestView = inflater.inflate(R.layout.item_chat_request, parent, false);
            return new RequestViewHolder(requestView);
        }

        View messageView = inflater.inflate(R.layout.item_chat_message, parent, false);
        return new MessageViewHolder(messageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the same list that getItemViewType used, so the entry matches the holder that was
        // created for this position.
        ChatEntry item = (ChatEntry) this.visibleEntries.get(position);

        // The holder's type came from getItemViewType, and onCreateViewHolder builds a
        // RequestViewHolder only for type 4, so the cast below matches.
        if (holder.getItemViewType() == 4) {
            // request item - bind the two buttons
            RequestViewHolder requestHolder = (RequestViewHolder) holder;
            // Listeners are rebuilt on every bind, so a recycled holder acts on the entry it now
            // shows. Accept passes action code 0 and cancel passes 1.
            requestHolder.accept.setOnClickListener(new EntryClickListener(this, item, 0));
            requestHolder.cancel.setOnClickListener(new EntryClickListener(this, item, 1));
            return;
        }

        // regular message item
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        EmojiTextView textView = messageHolder.message;
        textView.setLinksClickable(false );

        // The size is read from AppSettings on each bind, so a changed setting applies to rows as
        // they are rebound. It is then scaled by AppUiUtils.scaledTextSize before setTextSize.
        int textSize = this.prefs.getTextSize();
        float scaledSize = AppUiUtils.scaledTextSize(this.context, textSize);

        textView.setTextSize(scaledSize);
        textView.setTextColor(this.textColor);
        textView.setText(item.styledText );

        // A tap sends action code 2 and a long press sends code 0, both for this row's entry.
        textView.setOnClickListener(new EntryClickListener(this, item, 2));
        textView.setOnLongClickListener(new EntryLongClickListener(this, item, 0));
    }

    /**
     * Diffs visibleEntries against entries with the Myers middle-snake search, sends remove, insert, move
     * and change notices, then makes visibleEntries a copy of entries. Neither list may change while this
     * runs, or the search can fail with the exception below.
     */
    public void applyDiff() {
        // The callback gets entries first and visibleEntries second. Every index below is measured
        // through its sizes and areItemsTheSame.
        ArrayList oldItems = this.visibleEntries;
        ArrayList newItems = this.entries;
        EntryDiffCallback callback = new EntryDiffCallback(newItems, oldItems);
        int oldSize = callback.getOldListSize();
        int newSize = callback.getNewListSize();

        // Holds the middle snake found for the current range, or null when one side of the range
        // is empty.
        DiffSnake move;
        // diagonals collects the snakes of non-zero size. ranges is a stack of sub-problems that
        // starts with the two whole lists.
        ArrayList diagonals = new ArrayList();
        ArrayList ranges = new ArrayList();
        ranges.add(new androidx.recyclerview.widget.DiffRange(oldSize, newSize));
        // Centre index that lets diagonal k, which can run from -(old+new) to +(old+new), be used
        // as an array slot. For example, old 3 and new 5 give offset 2+8=10 and arrays of length
        // 20.
        int offset = Math.abs(oldSize - newSize) + (oldSize + newSize);
        int length = offset * 2;
        // forward[offset+k] keeps the furthest x reached on diagonal k from the top-left corner.
        // backward keeps the smallest x reached from the bottom-right corner. Both arrays are
        // shared by all ranges and are partly reset for each one.
        int[] forward = new int[length];
        int[] backward = new int[length];
        // Recycles DiffRange objects from ranges that produced no snake, so later splits need not
        // allocate.
        ArrayList rangePool = new ArrayList();
        // Each popped range either splits into a left and a right range around its middle snake,
        // or goes to the pool when one side is empty.
        while (!ranges.isEmpty()) {
            androidx.recyclerview.widget.DiffRange range = (androidx.recyclerview.widget.DiffRange) ranges.remove(ranges.size() - 1);
            int oldStart = range.oldListStart;
            int oldEnd = range.oldListEnd;
            int newStart = range.newListStart;
            int newEnd = range.newListEnd;
            int oldLength = oldEnd - oldStart;
            int newLength = newEnd - newStart;
            search:
            {
                // A range with an empty side has no snake, so move ends up null below.
                if (oldLength >= 1 && newLength >= 1) {
                    // delta is the length difference, which aligns the backward diagonals with the
                    // forward ones. maxD is half the total edits, rounded up. For example, old 4
                    // and new 2 give delta 2 and maxD (4+2+1)/2=3.
                    int delta = oldLength - newLength;
                    int maxD = (oldLength + newLength + 1) / 2;
                    // Only slots within maxD+1 of the centre can be read for this range, so only
                    // those are reset. backward is shifted by delta and starts at oldLength, the
                    // range's end.
                    int from = offset - maxD - 1;
                    int to = offset + maxD + 1;
                    Arrays.fill(forward, from, to, 0);
                    Arrays.fill(backward, from + delta, to + delta, oldLength);
                    // with an odd delta the overlap is checked in the forward pass, else in the backward pass
                    boolean checkForward = delta % 2 != 0;
                    // d is the edit count of this round. Each round extends every forward diagonal
                    // and then every backward diagonal by one edit.
                    int d = 0;
                    rounds:
                    while (d <= maxD) {
                        int minK = -d;
                        int k = minK;
                        boolean reverse;
                        while (true) {
                            if (k <= d) {
                                int posX;
                                boolean removal;
                                // On the lowest diagonal the only step is from k+1, an insertion
                                // that keeps x. On the highest it is from k-1, a removal that adds
                                // 1 to x. In between the neighbour with the larger x wins, and
                                // ties go to the removal.
                                if (k != minK) {
                                    if (k != d) {
                                        int index = offset + k;
                                        if (forward[index - 1] < forward[index + 1]) {
                                            posX = forward[offset + k + 1];
                                            removal = false;
                                        } else {
                                            posX = forward[offset + k - 1] + 1;
                                            removal = true;
                                        }
                                    } else {
                                        posX = forward[offset + k - 1] + 1;
                                        removal = true;
                                    }
                                } else {
                                    posX = forward[offset + k + 1];
                                    removal = false;
                                }
                                // Positions on diagonal k satisfy x - y = k.
                                int posY = posX - k;
                                // Follows the diagonal for as long as callback.areItemsTheSame reports that the
                                // items at these positions match.
                                for (; posX < oldLength && posY < newLength && callback.areItemsTheSame(oldStart + posX, newStart + posY); posX++, posY++) {
                                }
                                int slot = offset + k;
                                forward[slot] = posX;
                                // The backward pass of round d-1 has reached only diagonals
                                // delta-(d-1) through delta+(d-1). If the forward x has passed the
                                // backward x on one of them, the snake is the stretch between the
                                // two. For example, backX 2 and posX 5 give a snake at x 2 with
                                // size 3.
                                if (checkForward && k >= delta - d + 1 && k <= delta + d - 1) {
                                    int backX = backward[slot];
                                    if (posX >= backX) {
                                        move = new DiffSnake();
                                        move.x = backX;
                                        move.y = backX - k;
                                        move.size = posX - backX;
                                        move.removal = removal;
                                        reverse = false;
                                        break;
                                    }
                                }
                                // Diagonals reachable in d edits share the parity of d, so every
                                // other one is skipped.
                                k += 2;
                                continue;
                            }
                            int backK = minK;
                            while (true) {
                                if (backK <= d) {
                                    // Backward index backK is shifted by delta, so backK 0 is the
                                    // diagonal through the range's bottom-right corner (oldLength,
                                    // newLength), where x - y = delta.
                                    int diagonal = backK + delta;
                                    int posX;
                                    boolean removal;
                                    // This mirrors the forward choice. At the top end the step
                                    // comes from diagonal-1 with x kept. At the bottom end it
                                    // comes from diagonal+1 with x-1, a removal. In between the
                                    // smaller x wins.
                                    if (diagonal != d + delta) {
                                        if (diagonal != minK + delta) {
                                            int index = offset + diagonal;
                                            if (backward[index - 1] < backward[index + 1]) {
                                                posX = backward[offset + diagonal - 1];
                                                removal = false;
                                            } else {
                                                posX = backward[offset + diagonal + 1] - 1;
                                                removal = true;
                                            }
                                        } else {
                                            posX = backward[offset + diagonal + 1] - 1;
                                            removal = true;
                                        }
                                    } else {
                                        posX = backward[offset + diagonal - 1];
                                        removal = false;
                                    }
                                    int posY = posX - diagonal;
                                    // Walks up-left while the items just before the current
                                    // position match.
                                    for (; posX > 0 && posY > 0 && callback.areItemsTheSame(oldStart + posX - 1, newStart + posY - 1); posX--, posY--) {
                                    }
                                    int slot = offset + diagonal;
                                    backward[slot] = posX;
                                    // With an even delta, backward round d can meet forward paths
                                    // of the same round, which lie on forward diagonals -d through
                                    // d.
                                    if (!checkForward && diagonal >= minK && diagonal <= d) {
                                        int forwardX = forward[slot];
                                        if (forwardX >= posX) {
                                            move = new DiffSnake();
                                            move.x = posX;
                                            move.y = posX - diagonal;
                                            move.size = forwardX - posX;
                                            move.removal = removal;
                                            reverse = true;
                                            break;
                                        }
                                    }
                                    backK += 2;
                                    continue;
                                }
                                // Neither pass met the other, so both are extended by one more
                                // edit.
                                d++;
                                continue rounds;
                            }
                            // Reached only after the backward pass found a snake. It leaves the
                            // forward loop too, so both cases share the exit below.
                            break;
                        }
                        // reverse records which pass found the snake, and the split points below
                        // depend on it.
                        move.reverse = reverse;
                        break search;
                    }
                    // By Myers' bound, consistent comparisons meet by round maxD, so leaving the
                    // loop means the comparisons did not agree across the two passes.
                    throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                }
                move = null;
            }
            if (move != null) {
                // A zero-size snake still splits the range but is not kept.
                if (move.size > 0) {
                    diagonals.add(move);
                }
                // Converts range-local coordinates into positions in the whole lists.
                move.x += range.oldListStart;
                move.y += range.newListStart;
                androidx.recyclerview.widget.DiffRange leftRange = rangePool.isEmpty() ? new androidx.recyclerview.widget.DiffRange() : (androidx.recyclerview.widget.DiffRange) rangePool.remove(rangePool.size() - 1);
                leftRange.oldListStart = range.oldListStart;
                leftRange.newListStart = range.newListStart;
                // The left range ends where the snake begins. A forward snake was entered by one
                // edit that belongs to the left side, so a removal drops one old item and an
                // insertion drops one new item from that range.
                if (move.reverse) {
                    leftRange.oldListEnd = move.x;
                    leftRange.newListEnd = move.y;
                } else if (move.removal) {
                    leftRange.oldListEnd = move.x - 1;
                    leftRange.newListEnd = move.y;
                } else {
                    leftRange.oldListEnd = move.x;
                    leftRange.newListEnd = move.y - 1;
                }
                ranges.add(leftRange);
                int oldPos = 0;
                int newPos = 0;
                // The right range starts after the snake. A backward snake is followed by one
                // edit, so a removal skips one more old item and an insertion one more new item.
                // For example, reverse, removal, x 3 and size 2 give an old start of 6.
                if (move.reverse) {
                    if (move.removal) {
                        oldPos = (move.x + move.size) + 1;
                        newPos = (move.y + move.size) + 0;
                    } else {
                        oldPos = move.x + move.size;
                        newPos = move.y + move.size + 1;
                    }
                } else {
                    oldPos = move.x + move.size;
                    newPos = move.y + move.size;
                }
                // The popped range object is reused as the right range and pushed last, so it is
                // processed first.
                range.oldListStart = oldPos;
                range.newListStart = newPos;
                ranges.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // The right side is processed first, so snakes are collected out of order. The dispatch
        // loop below walks them from last to first and needs each one to lie before the next.
        Collections.sort(diagonals, AppUiUtils.SNAKE_COMPARATOR);
        DiffResult diffDispatch = new DiffResult(callback, diagonals, forward, backward, false);

        // AdapterListUpdateCallback forwards to this adapter's notify methods.
        // BatchingListUpdateCallback merges consecutive notices of the same kind until
        // dispatchLastEvent.
        androidx.recyclerview.widget.AdapterListUpdateCallback updateCallback = new androidx.recyclerview.widget.AdapterListUpdateCallback(this);
        BatchingListUpdateCallback batch;
        if ((Object) updateCallback instanceof BatchingListUpdateCallback) {
            batch = (BatchingListUpdateCallback) (Object) updateCallback;
        } else {
            batch = new BatchingListUpdateCallback(updateCallback);
        }
        // Holds moves whose other end has not been reached yet. Their currentPos is shifted as
        // removals and insertions happen.
        ArrayList postponed = new ArrayList();
        // The walk goes from the ends of both lists toward the start, so notices at higher
        // positions are sent first and lower positions stay valid.
        int posOld = diffDispatch.oldListSize;
        int posNew = diffDispatch.newListSize;
        for (int snakeIndex = diagonals.size() - 1; snakeIndex >= 0; snakeIndex--) {
            DiffSnake snake = (DiffSnake) diagonals.get(snakeIndex);
            int diagonalSize = snake.size;
            int endX = snake.x + diagonalSize;
            int endY = snake.y + diagonalSize;
            int[] oldItemStatuses = diffDispatch.oldItemStatuses;
            boolean detectMoves = diffDispatch.detectMoves;
            FontRequestCallback diffCallback = diffDispatch.callback;
            // Old items between this snake's end and the next snake's start are gone or moved. For
            // example, a snake at x 2 with size 3 ends at 5, and with posOld 8 old positions 5 to
            // 7 are handled.
            if (endX < posOld) {
                int dx = posOld - endX;
                if (!detectMoves) {
                    batch.onRemoved(endX, dx);
                } else {
                    for (int pos = dx - 1; pos >= 0; pos--) {
                        // The low five bits hold the status. Status 4 and 8 emit a move, 4 also a
                        // change, and 16 postpones the item. The bits above five hold the partner
                        // position.
                        int status = oldItemStatuses[endX + pos] & 31;
                        if (status != 0) {
                            if (status == 4 || status == 8) {
                                int posInList = oldItemStatuses[endX + pos] >> 5;
                                androidx.recyclerview.widget.DiffPostponedUpdate found = DiffResult.removePostponedUpdate(posInList, postponed, false);
                                batch.onMoved(endX + pos, found.currentPos - 1);
                                if (status == 4) {
                                    diffCallback.getClass();
                                    batch.onChanged(found.currentPos - 1, 1, null);
                                }
                            } else if (status != 16) {
                                throw new IllegalStateException(
                                        "unknown flag for pos " + (endX + pos) + " " + Long.toBinaryString(status));
                            } else {
                                postponed.add(new androidx.recyclerview.widget.DiffPostponedUpdate(endX + pos, endX + pos, true));
                            }
                        } else {
                            // Each plain removal pulls every postponed position down by one.
                            batch.onRemoved(endX + pos, 1);
                            Iterator iterator = postponed.iterator();
                            while (iterator.hasNext()) {
                                ((androidx.recyclerview.widget.DiffPostponedUpdate) iterator.next()).currentPos--;
                            }
                        }
                    }
                }
            }
            if (endY < posNew) {
                int dy = posNew - endY;
                if (!detectMoves) {
                    // Inserts go at endX because the tail after this snake has already been
                    // brought in line with the new list.
                    batch.onInserted(endX, dy);
                } else {
                    while (true) {
                        dy--;
                        if (dy < 0) {
                            break;
                        }
                        int status = diffDispatch.newItemStatuses[endY + dy] & 31;
                        if (status != 0) {
                            if (status != 4 && status != 8) {
                                if (status != 16) {
                                    throw new IllegalStateException(
                                            "unknown flag for pos " + (endY + dy) + " " + Long.toBinaryString(status));
                                }
                                postponed.add(new androidx.recyclerview.widget.DiffPostponedUpdate(endY + dy, endX, false));
                            } else {
                                androidx.recyclerview.widget.DiffPostponedUpdate found = DiffResult.removePostponedUpdate(diffDispatch.newItemStatuses[endY + dy] >> 5,
                                        postponed, true);
                                batch.onMoved(found.currentPos, endX);
                                if (status == 4) {
                                    diffCallback.getClass();
                                    batch.onChanged(endX, 1, null);
                                }
                            }
                        } else {
                            // Each plain insertion pushes every postponed position up by one.
                            batch.onInserted(endX, 1);
                            Iterator iterator = postponed.iterator();
                            while (iterator.hasNext()) {
                                ((androidx.recyclerview.widget.DiffPostponedUpdate) iterator.next()).currentPos++;
                            }
                        }
                    }
                }
            }
            // Items on the snake matched by areItemsTheSame. Status 2 marks those whose contents
            // differ, and each is sent as a one-item change with no payload.
            for (int i = diagonalSize - 1; i >= 0; i--) {
                if ((oldItemStatuses[snake.x + i] & 31) == 2) {
                    diffCallback.getClass();
                    batch.onChanged(snake.x + i, 1, null);
                }
            }
            // The next snake's gaps end where this snake starts.
            posOld = snake.x;
            posNew = snake.y;
        }
        // Sends the last notice held by the batching callback.
        batch.dispatchLastEvent();
        // visibleEntries must hold the new list before the next layout pass reads getItemCount() and onBindViewHolder(). entries is
        // copied in and left unchanged, not cleared.
        this.visibleEntries.clear();
        this.visibleEntries.addAll(this.entries);

    }

    /**
     * Empties the target list of applyDiff.
     */
    public void clearEntries() {
        // Only the target list is cleared. The screen keeps showing visibleEntries until applyDiff
        // runs.
        this.entries.clear();
    }
}
