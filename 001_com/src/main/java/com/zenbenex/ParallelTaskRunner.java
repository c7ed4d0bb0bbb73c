/*
 * Visits a tree node by running a list of item providers for it, then hands every produced item to
 * that item's own handler with the node as parent. With more than one provider, they run
 * concurrently on a new fixed thread pool and results are gathered as each finishes. A single
 * provider runs on the calling thread. Source, tasks and observer are set on the runner before
 * handle and cleared or reset afterwards, so overlapping handle calls would share that state.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.Node3;

public class ParallelTaskRunner implements NodeVisitor
{
    /**
     * Set per visit through setSource and nulled in releaseTasks after every handle call.
     */
    private Workspace2 source;
    private List<ItemProvider<? extends ItemBase<?>>> tasks;
    private ItemSink observer;
    
    public ParallelTaskRunner() {
        // Starting with an empty list makes handle return at once until setTasks is called.
        this.tasks = Collections.emptyList();
    }
    
    @Override
    public void handle(final Node3 node) {
        // When ChoiceLists.disabled is set, the providers are not run. The task list itself is
        // passed on as the result list, and the result and reset loops stop after their first
        // element.
        final boolean disabled = ChoiceLists.disabled;
        if (!disabled && this.tasks.isEmpty()) {
            return;
        }
        try {
            List list;
            if (disabled) {
                list = this.tasks;
            }
            else if (this.tasks.size() > 1) {
                final ExecutorService executor = this.newExecutor();
                final CompletionService<List<? extends ItemBase<?>>> completionService = this.newCompletionService(executor);
                final Iterator<ItemProvider<? extends ItemBase<?>>> iterator = this.tasks.iterator();
                while (iterator.hasNext()) {
                    final ItemProvider<? extends ItemBase<?>> provider = iterator.next();
                    // The node is cast to TreeNode3 for every provider, so a node of another type
                    // fails with ClassCastException before any work is submitted.
                    completionService.submit(new CallableListTask(this, provider, (TreeNode3)node, this.observer));
                }
                list = this.collectResults(executor, completionService);
            }
            else {
                // The single provider runs synchronously against the current source and observer.
                list = this.runSingleTask(this.tasks.get(0), this.source, (TreeNode3)node, this.observer);
            }
            this.deliverResults((TreeNode3)node, list);
        }
        finally {
            // Runs even when a provider fails, so the source is cleared and the providers are
            // reset before the exception leaves handle.
            this.releaseTasks();
        }
    }
    
    private List<? extends ItemBase<?>> runSingleTask(final ItemProvider<? extends ItemBase<?>> itemProvider, final Workspace2 workspace, final TreeNode3 parent, final ItemSink itemSink) {
        return itemProvider.createItems(workspace, parent, this, itemSink);
    }
    
    private ExecutorCompletionService<List<? extends ItemBase<?>>> newCompletionService(final ExecutorService executorService) {
        return new ExecutorCompletionService<List<? extends ItemBase<?>>>(executorService);
    }
    
    private ExecutorService newExecutor() {
        // A new pool, sized to the processor count, is created for each handle call with multiple
        // providers. collectResults shuts it down.
        return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }
    
    private void releaseTasks() {
        this.source = null;
        for (final ItemProvider itemProvider : this.tasks) {
            // Each provider is reset after every visit, successful or not, which readies it for
            // the next node.
            itemProvider.reset();
            if (ChoiceLists.disabled) {
                break;
            }
        }
    }
    
    public void setSource(final Workspace2 source) {
        this.source = source;
    }
    
    private void deliverResults(final TreeNode3 parent, final List<? extends ItemBase<?>> list) {
        final Iterator<? extends ItemBase<?>> i = list.iterator();
        while (i.hasNext()) {
            final ItemBase item = i.next();
            // Items are applied in list order. In the parallel case, that order is the order in
            // which providers finished.
            item.handler.apply(parent, item);
            if (ChoiceLists.disabled) {
                break;
            }
        }
    }
    
    public void setTasks(final List<ItemProvider<? extends ItemBase<?>>> tasks) {
        this.tasks = tasks;
    }
    
    private List<ItemBase<?>> collectResults(final ExecutorService executorService, final CompletionService<List<? extends ItemBase<?>>> completionService) {
        final ArrayList<ItemBase<?>> list = new ArrayList<ItemBase<?>>();
        try {
            // Exactly one future is taken per provider, blocking until each finishes. For example,
            // if providers A, B and C are submitted and B finishes first, B's items come first.
            for (int i = 0, size = this.tasks.size(); i < size; ++i) {
                if (ChoiceLists.disabled) {
                    break;
                }
                list.addAll(completionService.take().get());
            }
            return list;
        }
        catch (Exception cause) {
            // Any failure, including a provider's exception or an interrupt while waiting, is
            // rethrown wrapped in TaskFailedException. Providers that are still running are not
            // cancelled.
            throw new TaskFailedException(cause);
        }
        finally {
            // shutdown lets already submitted providers finish but accepts no new work, and
            // releases the pool threads afterwards.
            executorService.shutdown();
        }
    }
    
    public void setObserver(final ItemSink observer) {
        this.observer = observer;
    }
    
    /**
     * Package-level access to the private source field for classes outside this one.
     */
    static Workspace2 sourceOf(final ParallelTaskRunner runner) {
        return runner.source;
    }
    
    /**
     * Package-level entry to runSingleTask, so a provider can be run with this runner passed as
     * its visitor.
     */
    static List runTask(final ParallelTaskRunner runner, final ItemProvider itemProvider, final Workspace2 workspace, final TreeNode3 parent, final ItemSink itemSink) {
        return runner.runSingleTask(itemProvider, workspace, parent, itemSink);
    }
}
