package com.example.shidiankeji.yuzhibo.activity.live.util;

/**
 * First-in first-out queue on linked nodes. Safe to fill on one thread and drain on another.
 */
public class LinkedQueue<T> {

    private static final class Node<T> {
        final T value;
        Node<T> next;

        Node(T value) {
            this.value = value;
        }
    }

    private Node<T> head;
    private Node<T> tail;

    public synchronized void enQueue(T value) {
        Node<T> node = new Node<>(value);
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
    }

    /**
     * Removes and returns the oldest value, or null when the queue is empty.
     */
    public synchronized T deQueue() {
        if (head == null) {
            return null;
        }
        T value = head.value;
        head = head.next;
        if (head == null) {
            tail = null;
        }
        return value;
    }

    public synchronized boolean isEmpty() {
        return head == null;
    }
}
