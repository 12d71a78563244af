/**
 * Positions a container's items left to right in rows, wrapping an item to a new row when it would
 * pass the usable width, with mirrored positions for right-to-left containers. layoutContainer
 * walks the items once, sizing each one and setting provisional coordinates. Whenever a row
 * closes, it calls placeRow to shift the row by the alignment offset and fix its Y, then
 * stretchItems to share leftover width when stretching is on. preferredSize estimates the same
 * wrapping from preferred sizes and container paddings without changing the items. The alignment
 * and stretch fields are the only state that layout reads.
 */
public final class FlowLayout extends Layout {
    
    /**
     * Read only by stretchItems; when false, each row keeps its items at their capped preferred
     * widths.
     */
    private boolean stretch;
    // 3 aligns rows to the end, 4 centers them, other values keep them at the start
    private int alignment = 1;
    private int spacing = 0;
    
    public FlowLayout() {
    }
    
    /**
     * Takes the same codes as the alignment field; any value other than 3 or 4 behaves like the
     * default start alignment.
     */
    public FlowLayout(int align) {
        this.alignment = align;
    }
    
    public final void layoutContainer(Container parentContainer) {
        int maxWidth = parentContainer.getMaxWidth();
        int x = parentContainer.getMargins().paddingOf(parentContainer.isRtl(), 1);
        // The usable row width leaves out the gap and the paddings of sides 1 and 3, and x starts
        // at the side-1 padding. Example: max width 240, gap 4 and paddings 8 and 8 give 240 - 4 -
        // 8 - 8 = 220.
        maxWidth = maxWidth - parentContainer.getGap() - parentContainer.getMargins().paddingOf(parentContainer.isRtl(), 3) - x;
        boolean rtl = parentContainer.isRtl(); 
        if(rtl) {
            x += parentContainer.getGap();
        }
        // startX keeps the row origin, so every new row and every mirrored right-to-left position
        // is measured from it.
        int startX = x;
        int y = parentContainer.getMargins().paddingOf(false, 0);
        int rowHeight = 0;
        int index = 0;
        int rowIndex = 0;
        int count = parentContainer.size();
        while(index < count) {
            Item current = parentContainer.itemAt(index);
            // The width is capped at the usable width minus the item's own side-1 and side-3
            // margins, e.g. preferred 300 with margins 2 and 2 in a 220 row becomes 216. The wrap
            // test and the x advance below still use the preferred width, not this capped value.
            int currentWidth = Math.min(maxWidth - (current.getMargins().marginOf(false, 1) + current.getMargins().marginOf(false, 3)), current.getPreferredWidth());
            current.setWidth(currentWidth);
            
            // we set the height to the preferred height of the component
            current.setHeight(current.getPreferredHeight());
            // A row closes only once x has moved off the side-1 padding. While x is still there no
            // wrap happens, so an item wider than the row sits alone on it instead of leaving an
            // empty row behind.
            if(x != parentContainer.getMargins().paddingOf(rtl, 1) && (x + current.getPreferredWidth() > maxWidth)) {
                // maxWidth - x is the unused width of the closing row, which placeRow turns into
                // the alignment shift.
                placeRow(parentContainer, parentContainer.getMargins().paddingOf(rtl, 1), y, maxWidth - x, rowHeight, rowIndex, index);
                stretchItems(parentContainer, maxWidth, rowIndex, index);
                // From here on, the items from index onward belong to the new row.
                rowIndex = index;
                int newX = startX + current.getMargins().marginOf(false, 1);                
                y += rowHeight;
                if(rtl) {
                    // In right-to-left mode the position is mirrored inside the row and kept at
                    // least the item's side-1 margin from the edge. Example: maxWidth 200, startX
                    // 10, newX 15 and width 50 give 200 + 10 - 5 - 50 = 155.
                    current.setX(Math.max(maxWidth + startX - (newX - startX) - current.getPreferredWidth(), current.getMargins().marginOf(false, 1)));
                } else {
                    current.setX(newX);
                }
                current.setY(y + current.getMargins().marginOf(false, 0));
                // The new row's height restarts from this item's preferred height plus its side-0
                // and side-2 margins.
                rowHeight = current.getPreferredHeight() + current.getMargins().marginOf(false, 0) + current.getMargins().marginOf(false, 2);
                // x moves past the item and its side-3 margin, and the next item's side-1 margin
                // is added on top of that.
                x = newX + (current.getPreferredWidth() + current.getMargins().marginOf(false, 3));
            } else {
                int newX = x + current.getMargins().marginOf(false, 1); 
                if(rtl) {
                    current.setX(Math.max(maxWidth + startX - (newX - startX) - current.getPreferredWidth(), current.getMargins().marginOf(false, 1)));
                } else {
                    current.setX(newX);
                }
                current.setY(y + current.getMargins().marginOf(current.isRtl(), 0));
                x = newX + (current.getPreferredWidth() + current.getMargins().marginOf(false, 3));
                // Row height is that of the tallest item in the row, counting its side-0 and
                // side-2 margins.
                rowHeight = Math.max(rowHeight, current.getPreferredHeight() + current.getMargins().marginOf(false, 0) + current.getMargins().marginOf(false, 2));
            }
            index++;

        }
        // set the last row
        placeRow(parentContainer, parentContainer.getMargins().paddingOf(parentContainer.isRtl(), 1), y, maxWidth - x, rowHeight, rowIndex, count);        
        // The last row is never closed inside the loop, so it is placed and stretched here. With
        // no items, both calls get an empty range and change nothing.
        stretchItems(parentContainer, maxWidth, rowIndex, count);
    }
    
    private void stretchItems(Container parent, int maxWidth, int start, int end) {
        if(stretch) {
            // Leftover width is the usable width minus the current widths of the row's items; item
            // margins are not subtracted.
            int totalWidth = maxWidth;
            int i;
            for(i = start ; i < end ; i++) {
                Item current = parent.itemAt(i);
                totalWidth -= current.getWidth();
            }
            if(totalWidth > 0) {
                if(end - start > 0) {
                    // The leftover is split evenly and the remainder goes to the last item, e.g.
                    // 23 over 3 items gives 7, 7 and 9.
                    int space = totalWidth / (end - start);
                    int remainder = totalWidth % (end - start);
                    // the last item also takes the remainder
                    int lastSpace = space + remainder;
                    if(space > 0) {
                        int accumulated = 0;
                        boolean rtl = parent.isRtl();
                        // Each item is shifted by the space already given to the items before it,
                        // so the widened items do not overlap. In right-to-left mode the shift
                        // goes the other way and includes the item's own share.
                        for(i = start ; i < end - 1 ; i++) {
                            Item current = parent.itemAt(i);
                            current.setWidth(current.getWidth() + space);
                            if(rtl) {
                                accumulated += space;
                                current.setX(current.getX() - accumulated);
                            } else {
                                current.setX(current.getX() + accumulated);
                                accumulated += space;
                            }
                        }
                        Item last = parent.itemAt(end - 1);
                        if(rtl) {
                            last.setX(last.getX() - (accumulated + lastSpace));
                        } else {
                            last.setX(last.getX() + accumulated);
                        }
                        last.setWidth(last.getWidth() + lastSpace);
                    } else {
                        // When the leftover is smaller than the item count, space is 0 and the
                        // last item takes all of it without anything moving, e.g. 2 spare pixels
                        // over 3 items widen only the last one by 2.
                        Item last = parent.itemAt(end - 1);
                        last.setWidth(last.getWidth() + lastSpace);
                    }
                    
                }
            }
        }
    }
    
    private void placeRow(Container parentContainer, int x, int y, int extraWidth, int rowHeight, int rowStartIndex, int rowEndIndex) {
        // Alignment 4 shifts by half the spare width, toward smaller x in right-to-left mode, and
        // 3 shifts by all of it; e.g. 40 spare gives 20 or 40. Other codes add only the x passed
        // in.
        switch(alignment) {
            case 4:
                if(parentContainer.isRtl()) {
                    x -= extraWidth / 2;
                } else {
                    x += extraWidth / 2;
                }
                break;
            case 3:
                x = x + extraWidth;
                break;
            default:
                break;
        }
        Margins m = parentContainer.getMargins();
        int startLeftRightPadding = m.margin(1) + m.margin(3);
        for(int i = rowStartIndex ; i < rowEndIndex ; i++) {
            Item current = parentContainer.itemAt(i);            
            int currentPlusLeftRightPadding = current.getMargins().marginOf(false, 1) + current.getMargins().marginOf(false, 3);
            // Only items that, with their margins, are narrower than the container width minus its
            // side-1 and side-3 margins get shifted; wider items keep their X.
            if(current.getWidth() + currentPlusLeftRightPadding < parentContainer.getWidth() - startLeftRightPadding) {
                current.setX(current.getX() + x);
            }
            
            // Y is always reset to the row top plus the item's side-0 margin.
            current.setY(y + (current.getMargins().marginOf(false, 0)));            
        }
    }
  
    public final Size preferredSize(Container parentContainer) {
        int parentWidth = parentContainer.getWidth();
        // A zero width triggers prepare(), but parentWidth keeps the value read before that call.
        if(parentWidth == 0) {
            parentContainer.prepare();
        }
        int index = 0;
        int rowWidth = 0;
        int rowMax = 0;
        int maxRowWidth = 0;
        int count = parentContainer.size();
        Margins m = parentContainer.getMargins();
        int startLeftRightPadding = m.margin(1) + m.margin(3);
        while(index < count) {
            Item current = parentContainer.itemAt(index);
            
            rowMax = Math.max(rowMax, current.getPreferredHeight()  + current.getMargins().marginOf(false, 0) + current.getMargins().marginOf(false, 2));
            
            int itemWidth = current.getPreferredWidth() + current.getMargins().marginOf(false, 3) + current.getMargins().marginOf(false, 1);
            rowWidth+= itemWidth;
            // Wraps are counted only when the container is wider than its side margins; otherwise,
            // including at width zero, all items are measured as one row. The first item never
            // starts a new row.
            if(parentWidth > startLeftRightPadding && rowWidth >= parentWidth) {
                if(index > 0) {
                    // rowMax serves as the running total height: each wrap adds the full height of
                    // the wrapping item with its margins.
                    rowMax += current.getPreferredHeight() + current.getMargins().marginOf(false, 0) + current.getMargins().marginOf(false, 2);
                    maxRowWidth = Math.max(rowWidth, maxRowWidth);
                    rowWidth = itemWidth;
                }
            }
            
            index++;
        }
        maxRowWidth = Math.max(rowWidth, maxRowWidth) ;
        // The result is the widest row plus the paddings of sides 1 and 3, and the total height
        // plus the paddings of sides 0 and 2.
        return new Size(maxRowWidth + parentContainer.getMargins().paddingOf(false, 1) + parentContainer.getMargins().paddingOf(false, 3),
                rowMax + parentContainer.getMargins().paddingOf(false, 0) + parentContainer.getMargins().paddingOf(false, 2));
    }
    
    public final String toString() {
        return "FlowLayout";
    }

    /**
     * Spreads the remaining space of each row over the items of that row.
     */
    public final void setStretch(boolean t) {
        // Takes effect on the next layoutContainer call, where stretchItems reads it.
        stretch = t;
    }
    
    public final boolean equals(Object any) {
        if(super.equals(any)) {
            // Beyond super.equals, only alignment and stretch are compared.
            if(((FlowLayout)any).alignment == alignment && ((FlowLayout)any).stretch == stretch) {
                return true;
            }
        }
        return false;
    }
}
