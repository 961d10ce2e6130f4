/*
 * Accumulates strings in insertion order in a linked list and replays them through a single-method
 * callback. add returns the collector so calls can be chained.
 */
package com.sankuai.erp.component.order;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class StringCollector {

    public interface Consumer{
        void accept(String item);
    }

    private List<String> items = new LinkedList<>();
    public StringCollector add(String item){
        items.add(item);
        return this;
    }

    /**
     * Moves rather than copies: the other collector's items are appended here, and then that
     * collector is cleared and its list dropped. The source collector must not be used after this
     * call.
     */
    public StringCollector addAll(StringCollector stringCollector){
        items.addAll(stringCollector.items);
        stringCollector.clear();
        return this;
    }

    public void clear(){
        items.clear();
        items = null;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Calls the consumer once per item, in the order the items were added.
     */
    public void forEach(Consumer consumer){
        ListIterator<String> iterator = items.listIterator();
        while (iterator.hasNext()){
            consumer.accept(iterator.next());
        }
    }
}
