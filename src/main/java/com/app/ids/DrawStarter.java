package com.app.ids;

class DrawStarter implements Runnable {
    final MainActivity owner;

    DrawStarter(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.updateTask = new UpdateTask(MainActivity.instance, this.owner);
        this.owner.updateTask.execute(new String[]{"/draw"});
    }
}
