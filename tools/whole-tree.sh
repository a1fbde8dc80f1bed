#!/usr/bin/env bash
# Compiles every file of src/main/java with no exclusion list (but the second copy of app.api.ApiClient), and prints every error and their count:
# first kotlinc (Kotlin and Java read together), then javac alone, which sees the Kotlin classes of the
# staged build that runs first. The logs stay in target/whole-tree/.
set -u
cd "$(dirname "$0")/.."
logs=target/whole-tree
mkdir -p "$logs"
mvn -B -DskipTests compile > "$logs/staged.log" 2>&1
export KEEP_BUILT_CLASSES=1
mvn -B -o -DskipTests -Pwhole-tree compile > "$logs/kotlin.log" 2>&1
mvn -B -o -DskipTests -Pwhole-tree,java-only compile > "$logs/java.log" 2>&1
# Maven repeats kotlinc's errors in its failure summary: count the lines before BUILD FAILURE.
sed -n '/BUILD FAILURE/q;p' "$logs/kotlin.log" | grep -E '^\[ERROR\] file:.*\.kt:' > "$logs/kotlin-errors.txt"
kotlin=$(wc -l < "$logs/kotlin-errors.txt")
java=$(grep -cE '^\[ERROR\] /.*\.java:\[' "$logs/java.log")
cat "$logs/kotlin-errors.txt"
grep -A2 -E '^\[ERROR\] /.*\.java:\[' "$logs/java.log" | grep -v '^--$'
echo "Kotlin errors: $kotlin"
echo "Java errors: $java"
echo "Total errors: $((kotlin + java))"
