<html>
<body>
<h2>What's new</h2>
<p>New lessons: <a href="/open/4">Trees</a>.</p>
<p>Try our painting app: <a href="app:com.example.paintbox">Paintbox</a>.</p>
</body>
</html>
