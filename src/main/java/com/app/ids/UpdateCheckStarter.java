/*
 * Builds a new UpdateTask for the owning list, stores it in owner.updateTask, and starts it on the
 * "/draw" path.
 */
package com.app.ids;

class UpdateCheckStarter implements Runnable {
    final MainListActivity owner;

    UpdateCheckStarter(MainListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.updateTask = new UpdateTask(MainListActivity.instance, this.owner);
        this.owner.updateTask.execute(new String[]{"/draw"});
    }
}
